/*
 * Fragment that shows one full-size guide image chosen from its arguments.
 */
package com.garvaria.module.guide;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.baseclass.FBBaseV4Fragment;

public class FBGuideFragment extends FBBaseV4Fragment{
	private LayoutInflater layoutInflater = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutInflater = inflater;
		Bundle bundle =  getArguments();
		int imageID = R.mipmap.guide_step_01;
		// Arguments must be set; an empty bundle keeps the first guide image as the default,
		// otherwise the int stored under imageID is used.
		if(!bundle.isEmpty()){
			imageID = bundle.getInt("imageID");
		}
		// Inflated against the container without attaching; the image becomes the background of
		// id_guide_view.
		View view = inflater.inflate(R.layout.guide_fragment, container, false);
		view.findViewById(R.id.id_guide_view).setBackgroundResource(imageID);
		return view;
	}
}
