/*
 * An immutable snapshot of a document shown on a whiteboard: its name, the current page, the page
 * count, the sender and the group. The constructor checks nothing, so currentPage is not kept
 * within numPages.
 */
package cube.service.whiteboard;

/**
 * A document page shown on a whiteboard: document name, current page, page count, who turned
 * it and in which group.
 */
public class WhiteboardSlide {

    private final String name;
    private final int currentPage;
    private final int numPages;
    private final String from;
    private final String group;

    public WhiteboardSlide(String name, int currentPage, int numPages, String from, String group) {
        this.name = name;
        this.currentPage = currentPage;
        this.numPages = numPages;
        this.from = from;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNumPages() {
        return numPages;
    }

    public String getFrom() {
        return from;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public String toString() {
        // For example, page 3 of 10 prints as "page=3/10".
        return "WhiteboardSlide{name='" + name + "', page=" + currentPage + "/" + numPages + ", from='" + from
                + "', group='" + group + "'}";
    }
}
