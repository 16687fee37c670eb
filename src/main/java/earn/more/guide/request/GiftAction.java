/*
 * Request class for gift info, point exchange stock and point exchange QR codes, each path beside
 * a deprecated key. isShowLoading always returns false, so these calls run without the loading
 * dialog.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class GiftAction extends OkHttpRequest {

    @Deprecated
    public static final String legacyGiftInfoV3 = "gift_info_v3";

    /**
     * 礼品信息
     */
    public static final String giftInfoPath = "/member/giftInfo";

    @Deprecated
    public static final String legacyGiftStock = "gift_stock";

    /**
     * 积分兑换库存
     */
    public static final String giftStockPath = "/shopper/giftStock";

    @Deprecated
    public static final String legacyGiftQrMul = "gift_qr_mul";

    /**
     * 积分兑换二维码
     */
    public static final String giftQrPath = "/shopper/giftQr";

    public GiftAction(RequestListener listener, String url) {
        super(listener, url);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

}
