package com.garsavan.cubeware.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.preview.PreviewEmojiActivity;
import com.garsavan.spap.ui.contact.ContactSteps;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.AppRun;
import standin.Waits;

/**
 * Job: an emoji picture that holds a QR code, opened in the emoji preview: its menu identifies the code, and the
 * app's QR handling (AppService, started as the app asks) shows what it holds. A class of its own, as the service
 * that it starts stays registered for the tests after it.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPreviewJobTest {

    @After
    public void tearDown() {
        ChatRun.leaveCube();
    }

    @Test
    public void theQrCodeOfAnEmojiIsIdentifiedFromItsMenu() throws Exception {
        Activity main = ChatRun.loginWithCube(ChatRun.account("13911120040", "Scanner"));
        Waits.startServices();
        BitMatrix code = new QRCodeWriter().encode("a note", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = new File(main.getCacheDir(), "qr.png");
        ImageIO.write(image, "png", png);
        PreviewEmojiActivity.start(main, png.getPath(), 0);
        Activity preview = AppRun.next(main);
        preview.findViewById(R.id.emojiView).performLongClick();
        ContactSteps.choose("识别二维码");
        assertEquals("扫到的内容为:a note", AppRun.lastToast());
    }
}
