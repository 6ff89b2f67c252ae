package unnamed;

import android.support.v4.app.Fragment;

/**
 * The fragments of the tabs.
 */
public class BaseFragment extends Fragment {
}
