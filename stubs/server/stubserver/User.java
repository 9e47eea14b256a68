// A stand-in for the app's back end, written for this project: one account as the stand-in server
// keeps it in memory (tourist, email or phone account). Tests may read and change these fields.
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;

public final class User {
    public int id;
    /** The device id a tourist account was made for by app/login; null for other accounts. */
    public String touristDevice;
    /** Tourists get an address containing "toto" (the app's tourist mark). */
    public String email = "";
    public String password = "";
    public String phone = "";
    public String userName = "";
    /** The device last used to make this account or to log in with a phone. */
    public String device = "";
    /** 1 free, 2 trial, 3 senior, 4 super. */
    public int vipLevel = 1;
    /** Epoch milliseconds. */
    public long classExpire;
    public long regDate;
    /** Bytes. */
    public long transferEnable;
    public long u;
    public long d;
    /** Wallet, in yuan. */
    public BigDecimal money = BigDecimal.ZERO;
    /** 星币. */
    public BigDecimal giftMoney = BigDecimal.ZERO;
    /** Ad points. */
    public int adMoney;
    /** Ads credited on adDay. */
    public int adCount;
    public LocalDate adDay;
    public String inviteCode = "";
    public long inviteCodeCreated;
    /** The user whose invite code this one bound, or 0. */
    public int invitedBy;
    /** The token in this user's subscription URL (needs no cookie). */
    public String subToken = "";

    public boolean isTourist() {
        return email.contains("toto");
    }

    public long availableTransfer() {
        return transferEnable - u - d;
    }

    public boolean expired(long now) {
        return classExpire <= now;
    }

    /** Ads credited today (0 when the last one was on another day). */
    public int adsToday() {
        return LocalDate.now().equals(adDay) ? adCount : 0;
    }
}
