/*
 * Holds the upload path and two int codes that tell store pictures (1) from license pictures (2);
 * the constructor just hands its arguments to the base request.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class FileUploadAction extends OkHttpRequest {
    //常量

    public static final int uploadTypeStorePicture = 1;

    public static final int uploadTypeLicensePicture = 2;

    //接口

    public static final String uploadPath = "/file/upload";

    public FileUploadAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
