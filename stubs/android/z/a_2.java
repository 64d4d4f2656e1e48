// Stand-in for the support library's map under the name r/o_2.java calls.
package z;

import android.support.v4.util.ArrayMap;

public class a_2<K, V> extends ArrayMap<K, V> {
}
