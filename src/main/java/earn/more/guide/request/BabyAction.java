/*
 * Request class for a member's baby records, with paths to list, delete and edit them, each beside
 * a deprecated string key. It overrides isShowLoading to return false, so none of these calls
 * shows the loading dialog.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class BabyAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyBabys = "user_get_babys";

    public static final String babysPath = "/member/babys";

    @Deprecated
    public static final String legacyDeleteBaby = "user_delete_baby";

    public static final String deleteBabyPath = "/member/baby/del";

    @Deprecated
    public static final String legacyUpdateBabyV2 = "user_update_baby_v2";

    public static final String editBabyPath = "/member/baby/edit";

    public BabyAction(RequestListener listener, String url) {
        super(listener, url);
    }

    /**
     * Opts this request out of the loading dialog.
     */
    @Override
    public boolean isShowLoading() {
        return false;
    }

}
