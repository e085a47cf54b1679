// Stand-in for the Google Mobile Ads SDK's object-wrapper binder interface, with its stub a_2
// whose static j1 turns a binder into an `a` (null for null).
package d.c.b.a.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {

    /** Binder-side stub. */
    abstract class a_2 extends Binder implements a {

        static final String DESCRIPTOR = "d.c.b.a.c.a";

        /** The local object when the binder is one, else a proxy over it; null for null. */
        public static a j1(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a) {
                return (a) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements a {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
