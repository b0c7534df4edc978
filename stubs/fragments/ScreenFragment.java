// Stand-in for the support library's Fragment (androidx.fragment.app.Fragment).
package fragments;

import android.app.Fragment;

public class ScreenFragment extends Fragment {
}
