// Stand-in for the Google Mobile Ads SDK's unified native ad implementation: its assets, with the
// body and release behind the remote side a, and the icon c_4 (null when absent).
package d.c.b.a.e.a;

import d.c.b.a.a.u.k;

public class d5 extends k {

    public final s4 a;
    public final c3 c_4;
    private final String headline;
    private final String callToAction;
    private final Double starRating;
    private final String advertiser;

    public d5(s4 remote, String headline, String callToAction, Double starRating,
              String advertiser, c3 icon) {
        this.a = remote;
        this.headline = headline;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.advertiser = advertiser;
        this.c_4 = icon;
    }

    @Override
    public String c() {
        return headline;
    }

    @Override
    public String b() {
        return callToAction;
    }

    @Override
    public Double d() {
        return starRating;
    }

    @Override
    public String a() {
        return advertiser;
    }
}
