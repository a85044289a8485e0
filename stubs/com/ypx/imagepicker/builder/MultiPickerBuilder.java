// Stand-in for YImagePicker (com.ypx.imagepicker), which no registry serves.
// Collects the pick settings and picks through the system picker: several items when maxCount
// is above 1 in multi-select mode, at most maxCount of them are returned. Settings of the
// library's own screens (columns, camera, preview, crop, video length) have no effect there.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.IPickerPresenter;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.Set;

public class MultiPickerBuilder {
    private static final String FRAGMENT_TAG = "com.ypx.imagepicker.PickFragment";
    private static final int REQUEST_PICK = 0x1a2b;

    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private int selectMode = 0;
    private Set<MimeType> mimeTypes = MimeType.ofAll();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }
    public MultiPickerBuilder setColumnCount(int columnCount) { return this; }
    public MultiPickerBuilder setOriginal(boolean original) { return this; }
    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) { if (mimeTypes != null && !mimeTypes.isEmpty()) this.mimeTypes = mimeTypes; return this; }
    /** 0: several items, 1: one item. */
    public MultiPickerBuilder setSelectMode(int selectMode) { this.selectMode = selectMode; return this; }
    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) { return this; }
    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) { return this; }
    public MultiPickerBuilder showCamera(boolean showCamera) { return this; }
    public MultiPickerBuilder showCameraOnlyInAllMediaSet(boolean onlyInAll) { return this; }
    public MultiPickerBuilder setPreview(boolean preview) { return this; }
    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) { return this; }
    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean autoComplete) { return this; }
    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean videoType) { return this; }
    public MultiPickerBuilder setMaxVideoDuration(long duration) { return this; }
    public MultiPickerBuilder setMinVideoDuration(long duration) { return this; }
    public MultiPickerBuilder setSingleCropCutNeedTop(boolean needTop) { return this; }

    /** Opens the system picker; the result goes to listener on the main thread. */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener instanceof OnImagePickCompleteListener2) {
                ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.OTHER);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        boolean images = true, videos = true;
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.getMimeTypeName();
            images &= type.getMimeTypeName().startsWith("image/");
            videos &= type.getMimeTypeName().startsWith("video/");
        }
        intent.setType(images ? "image/*" : videos ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectMode == 0 && maxCount > 1);

        PickFragment fragment = new PickFragment();
        fragment.intent = intent;
        fragment.maxCount = selectMode == 0 ? Math.max(1, maxCount) : 1;
        fragment.listener = listener;
        fragment.presenter = presenter;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** A window-less fragment that starts the system picker and takes its result. */
    public static class PickFragment extends Fragment {
        Intent intent;
        int maxCount;
        OnImagePickCompleteListener listener;
        IPickerPresenter presenter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                // re-created after a process restart without its listener: nothing to deliver to
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
            } catch (RuntimeException e) {
                finishWith(null, PickerError.OTHER);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null) {
                finishWith(null, PickerError.CANCEL);
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The system picker does not enforce maxCount, so any items picked beyond it are
                // dropped here without notice, unlike the library's own screens, which stop
                // selection at the limit.
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) uris.add(uri);
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            if (uris.isEmpty()) {
                finishWith(null, PickerError.MEDIA_NOT_FOUND);
                return;
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            ContentResolver resolver = getActivity().getContentResolver();
            for (Uri uri : uris) {
                items.add(toItem(resolver, uri));
            }
            finishWith(items, null);
        }

        private void finishWith(ArrayList<ImageItem> items, PickerError error) {
            if (items != null) {
                if (listener != null) listener.onImagePickComplete(items);
            } else {
                if (error != PickerError.CANCEL && presenter != null && getActivity() != null) {
                    presenter.tip(getActivity(), error.getMessage());
                }
                if (listener instanceof OnImagePickCompleteListener2) {
                    ((OnImagePickCompleteListener2) listener).onPickFailed(error);
                }
            }
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private static ImageItem toItem(ContentResolver resolver, Uri uri) {
            ImageItem item = new ImageItem();
            item.uriPath = uri.toString();
            item.mimeType = resolver.getType(uri);
            if ("file".equals(uri.getScheme())) {
                item.path = uri.getPath();
                return item;
            }
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int size = cursor.getColumnIndex(OpenableColumns.SIZE);
                    int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (name >= 0) item.displayName = cursor.getString(name);
                    if (size >= 0 && !cursor.isNull(size)) item.size = cursor.getLong(size);
                    if (data >= 0) item.path = cursor.getString(data);
                }
            } catch (RuntimeException e) {
                // the provider does not answer queries: the item keeps its uri only
            } finally {
                if (cursor != null) cursor.close();
            }
            return item;
        }
    }
}
