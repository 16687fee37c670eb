/*
 * Request class for adding member points one at a time, adding them in a batch, and reading a
 * batch's result, with each path placed under a deprecated key. executeRequest forwards to the
 * inherited execute, and the loading dialog follows the base class default.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class GoldAddAction extends OkHttpRequest {

    /**
     * 更新积分(多个)
     */
    @Deprecated
    public static final String legacyGoldAddMul = "gold_add_mul";

    public static final String goldAddPath = "/member/gold/add";

    /**
     * 批量更新积分
     */
    @Deprecated
    public static final String legacyGoldAddBatch = "gold_add_batch";

    public static final String goldAddBatchPath = "/member/gold/batchAdd";

    /**
     * 批量更新积分结果
     */
    @Deprecated
    public static final String legacyGoldAddBatchResult = "gold_add_batch_result";

    public static final String goldAddBatchResultPath = "/member/gold/result/batchAdd";

    public GoldAddAction(RequestListener listener, String url) {
        super(listener, url);
    }

    public void executeRequest() {
        execute();
    }

}
