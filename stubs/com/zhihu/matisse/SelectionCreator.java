// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: the settings of one pick.
// The settings of Matisse's own screens (grid, camera, thumbnails, original, toolbar) have no
// effect on the system picker that the stand-in opens.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse mMatisse;
    final Set<MimeType> mimeTypes;
    final List<Filter> filters = new ArrayList<>();
    int maxSelectable = 1;
    OnSelectedListener onSelectedListener;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) { return this; }
    public SelectionCreator countable(boolean countable) { return this; }
    public SelectionCreator capture(boolean enable) { return this; }
    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) { return this; }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) throw new IllegalArgumentException("filter cannot be null");
        filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) { return this; }
    public SelectionCreator restrictOrientation(int orientation) { return this; }
    public SelectionCreator thumbnailScale(float scale) { return this; }
    public SelectionCreator imageEngine(ImageEngine imageEngine) { return this; }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) { return this; }
    public SelectionCreator maxOriginalSize(int size) { return this; }
    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) { return this; }
    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) { return this; }

    /** Opens the system picker; the result comes to the activity's onActivityResult(requestCode). */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        // Matisse resets its shared settings as soon as a creator is built. Here they are replaced
        // only once a picker really opens, so results are read with the settings of the last
        // creator that got this far.
        Matisse.sSpec = this;
        boolean images = true, videos = true;
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.toString();
            images &= type.toString().startsWith("image/");
            videos &= type.toString().startsWith("video/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(images ? "image/*" : videos ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        // Matisse starts its own picker activity here; this stub opens a chooser over
        // ACTION_GET_CONTENT.
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
