// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (carries nothing here).
package d.c.b.a.e.a;

public class za {
}
