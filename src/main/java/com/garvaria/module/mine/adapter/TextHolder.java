/*
 * Groups three text view references, first to third, in one holder.
 */
package com.garvaria.module.mine.adapter;

import android.widget.TextView;

class TextHolder{
	public TextView	firstText	= null;
	public TextView	secondText	= null;
	public TextView	thirdText	= null;
}
