/*
 * Shows one guide page by inflating the fragment layout and using the "imageID" argument as its
 * background, with the first guide image as the fallback.
 */
package com.garvaria.activitys.guide;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.baseclass.FBBaseFragment;

public class FBGuideFragment extends FBBaseFragment {
	private LayoutInflater inflater = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		Bundle bundle = getArguments();
		int imageID = R.drawable.guide_step_01;
		// Arguments must have been set, as FBGuideActivity does; an empty bundle keeps the
		// fallback image.
		if (!bundle.isEmpty()) {
			imageID = bundle.getInt("imageID");
		}
		View view = inflater.inflate(R.layout.guide_fragment, container, false);
		View guideView = view.findViewById(R.id.id_guide_view);
		guideView.setBackgroundResource(imageID);	
		return view;
	}
}
