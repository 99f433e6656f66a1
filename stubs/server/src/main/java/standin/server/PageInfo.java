// Stand-in for the app's own server (not available): the page information of a paged answer.
package standin.server;

/** The app's PageInfo (model/dynamic, model/message, model/anchor): which page of how many. */
public final class PageInfo {
    public int pageNo;
    public int pageSize;
    public int totalItem;
    public int totalPage;

    /** Page [pageNo] of [pageSize] (at least 1) items out of [totalItem]. */
    public static PageInfo of(int pageNo, int pageSize, int totalItem) {
        PageInfo p = new PageInfo();
        p.pageNo = pageNo;
        p.pageSize = pageSize;
        p.totalItem = totalItem;
        p.totalPage = (totalItem + pageSize - 1) / pageSize;
        return p;
    }
}
