/*
 * Holds the paths for reading the withdrawable cash amount and for sending a red packet as a
 * withdrawal; nothing is overridden, so loading display follows the base class.
 */
package earn.more.guide.request;

import com.talvizo.network.action.OkHttpRequest;
import com.talvizo.network.action.RequestListener;

public class CashAction extends OkHttpRequest {
    //常量


    /**
     * 可提现金额接口
     */
    public static final String drawCashInfoPath = "/shopper/drawCashInfo";

    /**
     * 店主发红包（提现）
     */
    public static final String sendRedPacketPath = "/shopper/sendRedPacket";


    public CashAction(RequestListener listener, String url) {
        super(listener, url);
    }

}
