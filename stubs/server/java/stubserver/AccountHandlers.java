// Part of the dealer back-end stand-in (see DealerServer): 账号
package stubserver;

/** 账号：设置、支付密码、我的、资料与门店、认证、子账号、角色、钱包、银行卡、反馈（jobs 6, 7, 61 to 69）的接口。 */
final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(DealerServer s) {
    }
}
