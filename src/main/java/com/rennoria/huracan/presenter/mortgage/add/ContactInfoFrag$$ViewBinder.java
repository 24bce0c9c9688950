/*
 * Connects each view-typed field of ContactInfoFrag to the layout view with the matching resource
 * id, and later clears those fields again. bind looks up the 52 views one after another with the
 * ButterKnife finder and assigns each result straight to the target's field. This works because
 * those fields are package-private and this binder sits in the same package. unbind sets the same
 * 52 fields back to null, so the fields must not be read before bind or after unbind. The generic
 * bound lets a subclass of ContactInfoFrag reuse this binder.
 */
package com.rennoria.huracan.presenter.mortgage.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.huracan.R;

/** Finds existing views, casts them as needed. */

public class ContactInfoFrag$$ViewBinder<T extends ContactInfoFrag> implements ButterKnife.ViewBinder<T> {
	/**
	 * Lookups run strictly in order. If a required id is absent from source, findRequiredView
	 * fails at that call, and every field after it stays unassigned. Each pair of calls repeats
	 * the same id and the same field description, and ButterKnife uses that description in its
	 * error message. A renamed field or id therefore has to be changed in both calls of its pair.
	 */
	@Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single scratch reference, reused for every lookup; it only carries the found view from
		// findRequiredView to castView.
		View view;
		// Fails instead of returning null when the layout has no layout_contact_info_sex, so a
		// missing row shows up at binding time rather than as a later NullPointerException in the
		// fragment.
		view = finder.findRequiredView(source, R.id.layout_contact_info_sex, "field 'sexLayout'");
		// The result is assigned to a RelativeLayout field, so the view with this id must be a
		// RelativeLayout or a subclass; any other class makes the assignment fail with a
		// ClassCastException.
		target.sexLayout = finder.castView(view, R.id.layout_contact_info_sex, "field 'sexLayout'");
		view = finder.findRequiredView(source, R.id.text_contact_sex, "field 'sexTextView'");
		target.sexTextView = finder.castView(view, R.id.text_contact_sex, "field 'sexTextView'");
		// Choice rows are bound as pairs: the clickable RelativeLayout row and the TextView inside
		// it that shows the chosen value. The fragment puts click listeners on the rows and writes
		// labels into the text views.
		view = finder.findRequiredView(source, R.id.layout_contact_info_marry, "field 'marryLayout'");
		target.marryLayout = finder.castView(view, R.id.layout_contact_info_marry, "field 'marryLayout'");
		view = finder.findRequiredView(source, R.id.text_contact_marry, "field 'marryText'");
		target.marryText = finder.castView(view, R.id.text_contact_marry, "field 'marryText'");
		// This pair belongs to the local/non-local choice that the fragment fills from
		// getIfPermanent, despite the address wording in its ids.
		view = finder.findRequiredView(source, R.id.layout_contact_info_locus_address, "field 'locusAddressLayout'");
		target.locusAddressLayout = finder.castView(view, R.id.layout_contact_info_locus_address, "field 'locusAddressLayout'");
		view = finder.findRequiredView(source, R.id.text_contact_locus_address, "field 'locusAddressTextView'");
		target.locusAddressTextView = finder.castView(view, R.id.text_contact_locus_address, "field 'locusAddressTextView'");
		view = finder.findRequiredView(source, R.id.layout_contact_info_education, "field 'educationLayout'");
		target.educationLayout = finder.castView(view, R.id.layout_contact_info_education, "field 'educationLayout'");
		view = finder.findRequiredView(source, R.id.text_contact_education, "field 'educationTextView'");
		target.educationTextView = finder.castView(view, R.id.text_contact_education, "field 'educationTextView'");
		view = finder.findRequiredView(source, R.id.layout_contact_info_unit_nature, "field 'unitNatureLayout'");
		target.unitNatureLayout = finder.castView(view, R.id.layout_contact_info_unit_nature, "field 'unitNatureLayout'");
		view = finder.findRequiredView(source, R.id.text_contact_unit_nature, "field 'unitNatureTextView'");
		target.unitNatureTextView = finder.castView(view, R.id.text_contact_unit_nature, "field 'unitNatureTextView'");
		view = finder.findRequiredView(source, R.id.layout_contact_info_employment_type, "field 'employmentLayout'");
		target.employmentLayout = finder.castView(view, R.id.layout_contact_info_employment_type, "field 'employmentLayout'");
		view = finder.findRequiredView(source, R.id.text_contact_employment_type, "field 'employmentTextView'");
		target.employmentTextView = finder.castView(view, R.id.text_contact_employment_type, "field 'employmentTextView'");
		view = finder.findRequiredView(source, R.id.layout_contact_info_house, "field 'houseLayout'");
		target.houseLayout = finder.castView(view, R.id.layout_contact_info_house, "field 'houseLayout'");
		view = finder.findRequiredView(source, R.id.text_contact_house, "field 'houseTextView'");
		target.houseTextView = finder.castView(view, R.id.text_contact_house, "field 'houseTextView'");
		view = finder.findRequiredView(source, R.id.layout_contact_info_live, "field 'liveLayout'");
		target.liveLayout = finder.castView(view, R.id.layout_contact_info_live, "field 'liveLayout'");
		view = finder.findRequiredView(source, R.id.text_contact_live, "field 'liveTextView'");
		target.liveTextView = finder.castView(view, R.id.text_contact_live, "field 'liveTextView'");
		// The free-text inputs start here; they are assigned to EditText fields, so every id from
		// here to the contact phones must resolve to an EditText in the layout.
		view = finder.findRequiredView(source, R.id.edittext_contact_name, "field 'nameEditText'");
		target.nameEditText = finder.castView(view, R.id.edittext_contact_name, "field 'nameEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_phone, "field 'phoneEditText'");
		target.phoneEditText = finder.castView(view, R.id.edittext_contact_phone, "field 'phoneEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_fixed_phone, "field 'fixedPhoneEditText'");
		target.fixedPhoneEditText = finder.castView(view, R.id.edittext_contact_fixed_phone, "field 'fixedPhoneEditText'");
		// The email input uses the id edit_contact_info_email, unlike the edittext_ prefix of its
		// neighbours; the name here must match the layout's id exactly, since R.id is generated
		// from it.
		view = finder.findRequiredView(source, R.id.edit_contact_info_email, "field 'emailEditText'");
		target.emailEditText = finder.castView(view, R.id.edit_contact_info_email, "field 'emailEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_id_num, "field 'idNumEditText'");
		target.idNumEditText = finder.castView(view, R.id.edittext_contact_id_num, "field 'idNumEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_company, "field 'companyEditText'");
		target.companyEditText = finder.castView(view, R.id.edittext_contact_company, "field 'companyEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_month_money, "field 'monthMoneyEditText'");
		target.monthMoneyEditText = finder.castView(view, R.id.edittext_contact_month_money, "field 'monthMoneyEditText'");
		// Three city rows follow, each a RelativeLayout that opens the city picker plus a TextView
		// that holds the picked city name: live, residence and company address.
		view = finder.findRequiredView(source, R.id.layout_live_address, "field 'liveAddrLayout'");
		target.liveAddrLayout = finder.castView(view, R.id.layout_live_address, "field 'liveAddrLayout'");
		view = finder.findRequiredView(source, R.id.text_live_address, "field 'liveAddrText'");
		target.liveAddrText = finder.castView(view, R.id.text_live_address, "field 'liveAddrText'");
		view = finder.findRequiredView(source, R.id.layout_residence_address, "field 'resiAddrLayout'");
		target.resiAddrLayout = finder.castView(view, R.id.layout_residence_address, "field 'resiAddrLayout'");
		view = finder.findRequiredView(source, R.id.text_residence_address, "field 'resiAddrText'");
		target.resiAddrText = finder.castView(view, R.id.text_residence_address, "field 'resiAddrText'");
		view = finder.findRequiredView(source, R.id.layout_company_address, "field 'companyAddrLayout'");
		target.companyAddrLayout = finder.castView(view, R.id.layout_company_address, "field 'companyAddrLayout'");
		view = finder.findRequiredView(source, R.id.text_company_address, "field 'companyAddrText'");
		target.companyAddrText = finder.castView(view, R.id.text_company_address, "field 'companyAddrText'");
		// The detailed address inputs that go with the three city rows above, in the same order of
		// live, household and company.
		view = finder.findRequiredView(source, R.id.edittext_live_address, "field 'liveAddressEditText'");
		target.liveAddressEditText = finder.castView(view, R.id.edittext_live_address, "field 'liveAddressEditText'");
		view = finder.findRequiredView(source, R.id.edittext_locus_address, "field 'locusAddressEditText'");
		target.locusAddressEditText = finder.castView(view, R.id.edittext_locus_address, "field 'locusAddressEditText'");
		view = finder.findRequiredView(source, R.id.edittext_company_address, "field 'companyAddressEditText'");
		target.companyAddressEditText = finder.castView(view, R.id.edittext_company_address, "field 'companyAddressEditText'");
		// Name and phone inputs for the three reference contacts, in the order relative, friend,
		// colleague.
		view = finder.findRequiredView(source, R.id.edittext_contact_relative_name, "field 'relativeNameEditText'");
		target.relativeNameEditText = finder.castView(view, R.id.edittext_contact_relative_name, "field 'relativeNameEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_relative_phone, "field 'relativePhoneEditText'");
		target.relativePhoneEditText = finder.castView(view, R.id.edittext_contact_relative_phone, "field 'relativePhoneEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_friend_name, "field 'friendNameEditText'");
		target.friendNameEditText = finder.castView(view, R.id.edittext_contact_friend_name, "field 'friendNameEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_friend_phone, "field 'friendPhoneEditText'");
		target.friendPhoneEditText = finder.castView(view, R.id.edittext_contact_friend_phone, "field 'friendPhoneEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_colleague_name, "field 'colleagueNameEditText'");
		target.colleagueNameEditText = finder.castView(view, R.id.edittext_contact_colleague_name, "field 'colleagueNameEditText'");
		view = finder.findRequiredView(source, R.id.edittext_contact_colleague_phone, "field 'colleaguePhoneEditText'");
		target.colleaguePhoneEditText = finder.castView(view, R.id.edittext_contact_colleague_phone, "field 'colleaguePhoneEditText'");
		// These ids start with text_, but the fields are ImageView, so the layout views must be
		// images. They are the arrow icons that the fragment hides in its read-only mode.
		view = finder.findRequiredView(source, R.id.text_contact_info_sex_enter, "field 'sexImage'");
		target.sexImage = finder.castView(view, R.id.text_contact_info_sex_enter, "field 'sexImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_marry_enter, "field 'marryImage'");
		target.marryImage = finder.castView(view, R.id.text_contact_info_marry_enter, "field 'marryImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_birthday_enter, "field 'birthdayImage'");
		target.birthdayImage = finder.castView(view, R.id.text_contact_info_birthday_enter, "field 'birthdayImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_locus_address_enter, "field 'locusImage'");
		target.locusImage = finder.castView(view, R.id.text_contact_info_locus_address_enter, "field 'locusImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_education_enter, "field 'educationImage'");
		target.educationImage = finder.castView(view, R.id.text_contact_info_education_enter, "field 'educationImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_unit_nature_enter, "field 'unitNatureImage'");
		target.unitNatureImage = finder.castView(view, R.id.text_contact_info_unit_nature_enter, "field 'unitNatureImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_employment_type_enter, "field 'employmentImage'");
		target.employmentImage = finder.castView(view, R.id.text_contact_info_employment_type_enter, "field 'employmentImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_house_enter, "field 'houseImage'");
		target.houseImage = finder.castView(view, R.id.text_contact_info_house_enter, "field 'houseImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_live_enter, "field 'liveImage'");
		target.liveImage = finder.castView(view, R.id.text_contact_info_live_enter, "field 'liveImage'");
		// cityImage is the arrow of the live-address row, and houseHoldImage and
		// companyAddressImage are the arrows of the other two address rows.
		view = finder.findRequiredView(source, R.id.text_contact_info_city_enter, "field 'cityImage'");
		target.cityImage = finder.castView(view, R.id.text_contact_info_city_enter, "field 'cityImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_household_address_enter, "field 'houseHoldImage'");
		target.houseHoldImage = finder.castView(view, R.id.text_contact_info_household_address_enter, "field 'houseHoldImage'");
		view = finder.findRequiredView(source, R.id.text_contact_info_company_address_enter, "field 'companyAddressImage'");
		target.companyAddressImage = finder.castView(view, R.id.text_contact_info_company_address_enter, "field 'companyAddressImage'");
		// The birthday text and row are bound last. Their place among the lookups has no effect on
		// the result, because each lookup is independent of the others.
		view = finder.findRequiredView(source, R.id.text_contact_birthday, "field 'birthdayTextView'");
		target.birthdayTextView = finder.castView(view, R.id.text_contact_birthday, "field 'birthdayTextView'");
		view = finder.findRequiredView(source, R.id.layout_contact_birthday, "field 'birthdayLayout'");
		target.birthdayLayout = finder.castView(view, R.id.layout_contact_birthday, "field 'birthdayLayout'");
	}

	/**
	 * Releases the fragment's references to its views by nulling every field that bind assigned,
	 * in the same order, so the fragment object no longer holds the old view hierarchy. Any code
	 * that reads one of these fields afterwards gets null.
	 */
	@Override  public void unbind(T target) {
		target.sexLayout = null;
		target.sexTextView = null;
		target.marryLayout = null;
		target.marryText = null;
		target.locusAddressLayout = null;
		target.locusAddressTextView = null;
		target.educationLayout = null;
		target.educationTextView = null;
		target.unitNatureLayout = null;
		target.unitNatureTextView = null;
		target.employmentLayout = null;
		target.employmentTextView = null;
		target.houseLayout = null;
		target.houseTextView = null;
		target.liveLayout = null;
		target.liveTextView = null;
		// The EditText fields are cleared as well, and their text is not saved here. Values the
		// fragment needs must already have been copied elsewhere, which its text watchers do on
		// each change.
		target.nameEditText = null;
		target.phoneEditText = null;
		target.fixedPhoneEditText = null;
		target.emailEditText = null;
		target.idNumEditText = null;
		target.companyEditText = null;
		target.monthMoneyEditText = null;
		target.liveAddrLayout = null;
		target.liveAddrText = null;
		target.resiAddrLayout = null;
		target.resiAddrText = null;
		target.companyAddrLayout = null;
		target.companyAddrText = null;
		target.liveAddressEditText = null;
		target.locusAddressEditText = null;
		target.companyAddressEditText = null;
		target.relativeNameEditText = null;
		target.relativePhoneEditText = null;
		target.friendNameEditText = null;
		target.friendPhoneEditText = null;
		target.colleagueNameEditText = null;
		target.colleaguePhoneEditText = null;
		// The arrow images come next, in the same order as in bind.
		target.sexImage = null;
		target.marryImage = null;
		target.birthdayImage = null;
		target.locusImage = null;
		target.educationImage = null;
		target.unitNatureImage = null;
		target.employmentImage = null;
		target.houseImage = null;
		target.liveImage = null;
		target.cityImage = null;
		target.houseHoldImage = null;
		target.companyAddressImage = null;
		target.birthdayTextView = null;
		target.birthdayLayout = null;
	}
}
