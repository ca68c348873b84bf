/*
 * Reuses the district column and relabels every click as type 3 before passing it on, whatever
 * type the district adapter reports.
 */
package com.prirevo.app.view.areapicker;

/**
 * Street column of the area picker: the district column's list, with clicks reported with type 3,
 * the street tab.
 */
public class AreaStreetAdapter extends AreaDistrictAdapter {

    public AreaStreetAdapter(final OnAreaItemClick onAreaItemClick) {
        // Without a listener the click does nothing, not even the highlight.
        super(onAreaItemClick == null ? null : new OnAreaItemClick() {
            @Override
            public void clickAreaItem(int type, String name, int position) {
                // The name and position pass through unchanged.
                onAreaItemClick.clickAreaItem(3, name, position);
            }
        });
    }
}
