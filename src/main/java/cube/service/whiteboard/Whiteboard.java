package cube.service.whiteboard;

import cube.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A whiteboard: its id, name, the members it is shared with and whether it is shared. A board
 * exists while it has an id. The view is the engine's whiteboard view that shows it (kept
 * opaque here).
 */
public class Whiteboard {

    private final String whiteboardId;
    private final String name;
    private final Object view;
    private final List<String> shares = new ArrayList<String>();
    private volatile boolean shared;

    /**
     * A new local board with a fresh id.
     */
    public Whiteboard(String name) {
        this("wb" + Utils.createSN(), name, null, null, false);
    }

    public Whiteboard(String whiteboardId, String name, Object view, List<String> shares, boolean shared) {
        this.whiteboardId = whiteboardId;
        this.name = name;
        this.view = view;
        if (null != shares) {
            this.shares.addAll(shares);
        }
        this.shared = shared;
    }

    public String getWhiteboardId() {
        return whiteboardId;
    }

    public String getName() {
        return name;
    }

    public Object getView() {
        return view;
    }

    public List<String> getShares() {
        return Collections.unmodifiableList(shares);
    }

    public synchronized void addShare(String member) {
        if (!shares.contains(member)) {
            shares.add(member);
        }
    }

    public synchronized void removeShare(String member) {
        shares.remove(member);
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean exists() {
        return null != whiteboardId;
    }

    @Override
    public String toString() {
        return "Whiteboard{id='" + whiteboardId + "', name='" + name + "', shared=" + shared + ", shares=" + shares + "}";
    }
}
