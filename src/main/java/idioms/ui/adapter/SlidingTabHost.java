/*
 * Lets tab-size lookups work from anything that has Resources, such as TabAdapter.
 */
package idioms.ui.adapter;

import android.content.res.Resources;

/**
 * What holds the tabs: the resources their sizes come from.
 */
public interface SlidingTabHost {

    Resources getResources();
}
