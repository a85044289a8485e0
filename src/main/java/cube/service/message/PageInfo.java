package cube.service.message;

/**
 * 该对象用于封装分页请求。
 */
public class PageInfo {

    /**
     * 请求的起始点。
     */
    public long since;

    /**
     * 请求的基准点。
     */
    public long until;

    /**
     * 请求的数量。
     */
    public long count;

    /**
     * 请求数据的逻辑偏移量。
     */
    public long offset;

    /**
     * 该列表的总数。
     */
    public long total;
}
