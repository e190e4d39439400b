/*
 * Serves ViewPager2 pages by position from a fixed list of fragments. The page count is the list's
 * size, and createFragment returns the list's own instance at that position instead of building a
 * new one.
 */
package speedometer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2 from a fixed list of fragments. */
class SpeedometerPagerAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
