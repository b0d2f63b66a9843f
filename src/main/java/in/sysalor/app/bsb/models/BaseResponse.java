package in.sysalor.app.bsb.models;

/**
 * Answer to an upload: msg carries the application ids, count the sync count. No
 * annotations, so the field names are the JSON keys.
 */
public class BaseResponse {
    private String msg;
    private int count;

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }
}
