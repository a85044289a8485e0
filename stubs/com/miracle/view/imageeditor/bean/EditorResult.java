// Stand-in for EditorResult of the image editor (com.miracle.view.imageeditor), which no registry
// serves: what com.solvovo.ImageEditorActivity returns, as a Serializable extra under the key
// String.valueOf(Activity.RESULT_OK) ("-1").
package com.miracle.view.imageeditor.bean;

import java.io.Serializable;

public class EditorResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String originalPath;
    private final String editorPath;
    private final String editor2SavedPath;
    /** True when the image was edited and written to editor2SavedPath. */
    private final boolean editStatus;
    /** True when the user asked to save to the gallery, false when to send. */
    private final boolean save;

    public EditorResult(String originalPath, String editorPath, String editor2SavedPath, boolean editStatus, boolean save) {
        this.originalPath = originalPath;
        this.editorPath = editorPath;
        this.editor2SavedPath = editor2SavedPath;
        this.editStatus = editStatus;
        this.save = save;
    }

    public String getOriginalPath() { return originalPath; }
    public String getEditorPath() { return editorPath; }
    public String getEditor2SavedPath() { return editor2SavedPath; }
    public boolean getEditStatus() { return editStatus; }
    public boolean isSave() { return save; }
}
