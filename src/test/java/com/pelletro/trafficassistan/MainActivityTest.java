/*
 * Robolectric test that MainActivity opens on the traffic tab and that each bottom navigation item
 * swaps in its own tab. After each switch the new tab's view is found and the previous tab's view
 * is gone from the hierarchy.
 */
package com.pelletro.trafficassistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheTrafficTabAndTheNavigationSwitchesTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Each switch is followed by TestSupport.settle before any lookup, so the asserts see the
        // tab after the switch has been applied.
        TestSupport.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.traffic_manage_titlebar).getVisibility());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.id_menu_set);
        TestSupport.settle();
        assertNotNull(activity.findViewById(R.id.set_items));
        // assertNull proves the old tab's views were removed, not merely hidden.
        assertNull(activity.findViewById(R.id.traffic_manage_titlebar));

        navigation.setSelectedItemId(R.id.id_menu_tool);
        TestSupport.settle();
        assertNotNull(activity.findViewById(R.id.toolbox_function));
        assertNull(activity.findViewById(R.id.set_items));

        navigation.setSelectedItemId(R.id.id_menu_manage);
        TestSupport.settle();
        assertNotNull(activity.findViewById(R.id.traffic_manage_titlebar));
        assertNull(activity.findViewById(R.id.toolbox_function));
    }
}
