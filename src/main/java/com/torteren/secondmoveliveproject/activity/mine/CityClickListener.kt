/*
 * Choosing a city resets the area choice to the first row, so the old area index is not carried
 * over. It then refills areaList in place with that city's areas and redraws this adapter plus the
 * activity's cityAdapter and areaAdapter.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class CityClickListener(
    private val adapter: CityAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var activity = adapter.activity;
        activity.selectedCityIndex = position;
        activity.selectedAreaIndex = 0;
        activity.areaList.clear();
        activity.areaList.addAll(
            activity.cityList[activity.selectedCityIndex]
                .getAreaList()
        );
        adapter.notifyDataSetChanged();
        activity.cityAdapter.notifyDataSetChanged()
        activity.areaAdapter.notifyDataSetChanged()
    }
}
