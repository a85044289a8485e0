// Stand-in for EditorSetup of the image editor (com.miracle.view.imageeditor), which no registry
// serves: what com.solvovo.ImageEditorActivity is asked to edit.
package com.miracle.view.imageeditor.bean;

import java.io.Serializable;

public class EditorSetup implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Path of the original image (callers pass the output path again, or the source). */
    private final String originalPath;
    /** Image that the editor opens and draws on. */
    private final String editorPath;
    /** Where the editor writes the edited image. */
    private final String editor2SavedPath;
    /** Whether the editor offers to save to the gallery besides sending. */
    private final boolean showSave;
    /** Caller's kind of request, passed back unchanged (0 or 1 in the app). */
    private final int type;

    public EditorSetup(String originalPath, String editorPath, String editor2SavedPath, boolean showSave, int type) {
        this.originalPath = originalPath;
        this.editorPath = editorPath;
        this.editor2SavedPath = editor2SavedPath;
        this.showSave = showSave;
        this.type = type;
    }

    public String getOriginalPath() { return originalPath; }
    public String getEditorPath() { return editorPath; }
    public String getEditor2SavedPath() { return editor2SavedPath; }
    public boolean getShowSave() { return showSave; }
    public int getType() { return type; }
}
