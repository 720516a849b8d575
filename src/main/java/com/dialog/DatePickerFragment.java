/*
 * Opens the platform date dialog; setArguments with year, month and day, and setCallBack, must
 * both come before it is created, as onCreateDialog reads them only then.
 */
package com.dialog;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A date dialog that opens on the arguments' "year", "month" and "day" and reports the chosen date
 * to the call back.
 */
public class DatePickerFragment extends DialogFragment {
	private OnDateSetListener ondateSet;

	public void setCallBack(OnDateSetListener ondate) {
		ondateSet = ondate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// DatePickerDialog counts months from zero, so the month argument must too.
		return new DatePickerDialog(getActivity(), ondateSet, args.getInt("year"),
				args.getInt("month"), args.getInt("day"));
	}
}
