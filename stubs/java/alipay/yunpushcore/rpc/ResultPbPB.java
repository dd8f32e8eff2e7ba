// Stand-in for the push SDK's bind/unbind result (outside SDK, not served by a registry here):
// only the members the app reads.
package alipay.yunpushcore.rpc;

/**
 * Outcome of a push alias call: success flag and a result code.
 */
public class ResultPbPB {

    public boolean success;

    public String code;
}
