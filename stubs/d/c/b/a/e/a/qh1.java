// Stand-in for a Google Mobile Ads SDK internal type that StringHelper names (a plain key).
package d.c.b.a.e.a;

public class qh1 {
}
