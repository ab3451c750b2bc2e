/*
 * Handles three kinds of click on the profile screen, chosen by the mode fixed at construction.
 * Mode 0 builds a bottom sheet of identity documents from the fragment's Documents. Stored
 * Aadhaar, PAN, driving licence, voter ID and drug licence entries appear as fixed text, with
 * their number, URL, back URL and status copied into fragment fields. A missing slot gets a
 * spinner whose listener opens the document screen. Mode 1 presses back on the host activity. Any
 * other mode toggles an action button: Edit unlocks the profile fields and attaches text watchers,
 * and Save checks the trimmed GST entry and either saves at once or first refreshes the user's ID
 * token.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.helpers.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import app.ui.listeners.TaskResultHandler;
import app.util.AppUtils;

import java.util.concurrent.Executor;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.AADHAR;
import network.dropshop.pachistaka.model.Documents;
import network.dropshop.pachistaka.model.DrivingLicence;
import network.dropshop.pachistaka.model.DrugLicense;
import network.dropshop.pachistaka.model.PAN;
import network.dropshop.pachistaka.model.VoterID;
import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import ui.coupon.ScreenBinding;
import com.google.firebase.auth.GetTokenResult;

/**
 * One of the click listeners used by ProfileFragment. Mode integer selects the behavior.
 */
public final class ProfileClickListener2 implements View.OnClickListener {

    /**
     * Target of every branch. Mode 0 writes many of its fields, which the spinner and click
     * listeners later read.
     */
    public final ProfileFragment fragment;
    /**
     * 0 opens the document sheet, 1 goes back, and every other value runs the Edit/Save toggle.
     */
    public final int mode;

    public ProfileClickListener2(ProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ProfileFragment profile = this.fragment;
                String tag = ProfileFragment.TAG;

                Intrinsics.checkNotNullParameter(profile, "this$0");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so this click only works while the fragment is on screen.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(profile.requireActivity());
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_document);
                bottomSheetDialog.show();
                Spinner spinnerDoc1 = (Spinner) bottomSheetDialog.findViewById(R.id.spinnerDoc1);
                TextView txtDoc1 = (TextView) bottomSheetDialog.findViewById(R.id.txtDoc1);
                // Both view TextViews are kept on the fragment and must exist in the layout. They
                // are hidden or shown below, and in every branch they get click listeners at the
                // end, where checkNotNull throws if either is missing.
                profile.txtDoc1View = (TextView) bottomSheetDialog.findViewById(R.id.txtDoc1View);
                Spinner spinnerDoc2 = (Spinner) bottomSheetDialog.findViewById(R.id.spinnerDoc2);
                TextView txtDoc2 = (TextView) bottomSheetDialog.findViewById(R.id.txtDoc2);
                profile.txtDoc2View = (TextView) bottomSheetDialog.findViewById(R.id.txtDoc2View);

                ConstraintLayout constraintlayoutDoc2 = (ConstraintLayout) bottomSheetDialog.findViewById(R.id.constraintLayoutDoc2);
                ConstraintLayout layout3 = (ConstraintLayout) bottomSheetDialog.findViewById(R.id.constraintLayout2);

                ConstraintLayout drugConstraint = (ConstraintLayout) bottomSheetDialog.findViewById(R.id.constraint_drug);
                TextView txtDrugView = (TextView) bottomSheetDialog.findViewById(R.id.txt_drug_view);

                // The drug-licence row is required. Its click listener is set whether or not a
                // drug licence exists, and only the label below changes.
                Intrinsics.checkNotNull(drugConstraint);
                drugConstraint.setOnClickListener(new DocumentClickListener(bottomSheetDialog, profile));
                // Both document names start cleared on each opening. The branches below refill
                // them from stored documents, and the spinner listeners fill them from user
                // choices.
                profile.savedLabel = null;
                profile.savedNote = null;

                // With no Documents at all, only the first slot is offered: a spinner with the
                // placeholder and PAN card. The second-document row stays hidden.
                if (profile.documents == null) {
                    Intrinsics.checkNotNull(layout3);
                    layout3.setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNull(txtDoc1);
                    txtDoc1.setVisibility(View.GONE);
                    TextView txtDoc1View = profile.txtDoc1View;
                    Intrinsics.checkNotNull(txtDoc1View);
                    txtDoc1View.setVisibility(View.GONE);
                    Intrinsics.checkNotNull(spinnerDoc1);
                    spinnerDoc1.setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNull(constraintlayoutDoc2);
                    constraintlayoutDoc2.setVisibility(View.GONE);
                    // Position 0 is the placeholder text that the spinner listeners ignore. The
                    // first real choice is at position 1.
                    String[] stringArray = {"Document 1*", "PAN card"};
                    Context context = profile.requireActivity();
                    spinnerDoc1.setAdapter(new ArrayAdapter(context, R.layout.spinner_row, stringArray));
                    spinnerDoc1.setOnItemSelectedListener(new DocumentSelectListener(profile, bottomSheetDialog));
                } else {
                    Documents documents = profile.documents;
                    DrugLicense drugLicense = documents.getDRUGLICENSE();
                    // A drug licence counts as present only if it exists and has a non-null,
                    // non-empty URL. In that case the label reads "View" and its number, URL, back
                    // URL and status go into cachedName, cachedEmail, cachedMobile and cachedGst.
                    // Otherwise the label reads "Add" and all four are nulled, so an earlier
                    // opening's values do not survive.
                    if (drugLicense == null || drugLicense.getUrl() == null || Intrinsics.areEqual(drugLicense.getUrl(), "")) {
                        Intrinsics.checkNotNull(txtDrugView);
                        txtDrugView.setText("Add");
                        profile.cachedName = null;
                        profile.cachedEmail = null;
                        profile.cachedMobile = null;
                        profile.cachedGst = null;

                    } else {
                        Intrinsics.checkNotNull(txtDrugView);
                        txtDrugView.setText("View");
                        profile.cachedName = drugLicense.getNumber();
                        profile.cachedEmail = drugLicense.getUrl();
                        profile.cachedMobile = drugLicense.getBackUrl();
                        profile.cachedGst = drugLicense.getStatus();
                    }

                    Documents documents2 = profile.documents;
                    Intrinsics.checkNotNull(documents2);
                    AADHAR aadhar = documents2.getAADHAR();
                    // An Aadhaar entry fixes document one as "Aadhaar card" and hides spinner 1.
                    // Document two is then taken, in this order, from PAN, a driving licence or a
                    // voter ID, and a spinner is shown only if none of them is stored.
                    if (aadhar != null) {
                        Intrinsics.checkNotNull(layout3);
                        layout3.setVisibility(View.VISIBLE);

                        String tag2 = "DCASCCF " + aadhar;
                        Intrinsics.checkNotNullParameter(tag2, "message");
                        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                            Log.e("DSFCCCCC", tag2);
                        }

                        Intrinsics.checkNotNull(txtDoc1);
                        txtDoc1.setVisibility(View.VISIBLE);
                        Intrinsics.checkNotNull(spinnerDoc1);
                        spinnerDoc1.setVisibility(View.GONE);
                        txtDoc1.setText("Aadhaar card");
                        // The view link appears only for a non-null URL. An empty-string URL still
                        // shows it.
                        profile.docOneUrl = aadhar.getUrl();
                        if (profile.docOneUrl != null) {
                            TextView tv = profile.txtDoc1View;
                            Intrinsics.checkNotNull(tv);
                            tv.setVisibility(View.VISIBLE);
                        }
                        // Document one's name, number, back URL and status live in savedLabel,
                        // docOneNumber, cachedLine1 and cachedStatus. The PAN branch further down
                        // fills the same four fields.
                        profile.savedLabel = "Aadhaar card";
                        profile.docOneNumber = aadhar.getNumber();
                        profile.cachedLine1 = aadhar.getBackUrl();
                        profile.cachedStatus = aadhar.getStatus();
                        Documents panDoc = profile.documents;
                        Intrinsics.checkNotNull(panDoc);
                        PAN pan = panDoc.getPAN();
                        // PAN takes priority for document two. With Aadhaar, PAN and a driving
                        // licence all stored, the sheet shows PAN card and the licence is not
                        // displayed.
                        if (pan != null) {
                            Intrinsics.checkNotNull(constraintlayoutDoc2);
                            constraintlayoutDoc2.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNull(txtDoc2);
                            txtDoc2.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNull(spinnerDoc2);
                            spinnerDoc2.setVisibility(View.GONE);
                            txtDoc2.setText("PAN card");
                            profile.cachedState = pan.getUrl();
                            if (profile.cachedState != null) {
                                TextView tv2 = profile.txtDoc2View;
                                Intrinsics.checkNotNull(tv2);
                                tv2.setVisibility(View.VISIBLE);
                            }
                            // Document two always fills the same slots, whichever type it is:
                            // savedNote for the name, cachedCity for the number, cachedState for
                            // the URL, cachedPincode for the back URL and cachedImageUrl for the
                            // status.
                            profile.savedNote = "PAN card";
                            profile.cachedCity = pan.getNumber();
                            profile.cachedState = pan.getUrl();
                            profile.cachedPincode = pan.getBackUrl();
                            profile.cachedImageUrl = pan.getStatus();
                        } else {
                            Documents drivDoc = profile.documents;
                            Intrinsics.checkNotNull(drivDoc);
                            DrivingLicence driv = drivDoc.getDL();
                            if (driv == null) {
                                Documents voterD = profile.documents;
                                Intrinsics.checkNotNull(voterD);
                                VoterID voter = voterD.getVOTER();
                                // Checked before the voter test, so a missing row throws in both
                                // outcomes.
                                Intrinsics.checkNotNull(constraintlayoutDoc2);
                                if (voter != null) {
                                    constraintlayoutDoc2.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNull(txtDoc2);
                                    txtDoc2.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNull(spinnerDoc2);
                                    spinnerDoc2.setVisibility(View.GONE);
                                    txtDoc2.setText("Voter ID");
                                    profile.cachedState = voter.getUrl();
                                    if (profile.cachedState != null) {
                                        TextView tv3 = profile.txtDoc2View;
                                        Intrinsics.checkNotNull(tv3);
                                        tv3.setVisibility(View.VISIBLE);
                                    }
                                    profile.savedNote = "Voter ID";
                                    profile.cachedCity = voter.getNumber();
                                    profile.cachedPincode = voter.getBackUrl();
                                    profile.cachedImageUrl = voter.getStatus();
                                } else {
                                    // No second document is stored, so the row stays visible with
                                    // a spinner instead of fixed text. The view link is hidden
                                    // because there is nothing to open.
                                    constraintlayoutDoc2.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNull(spinnerDoc2);
                                    spinnerDoc2.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNull(txtDoc2);
                                    txtDoc2.setVisibility(View.GONE);
                                    TextView tv4 = profile.txtDoc2View;
                                    Intrinsics.checkNotNull(tv4);
                                    tv4.setVisibility(View.GONE);

                                    // PAN card, Driving Licence and Voter ID are offered. Aadhaar
                                    // card is left out because it already fills document one.
                                    String[] stringArray2 = {"Document 2*", "PAN card", "Driving Licence", "Voter ID"};
                                    Context context2 = profile.requireActivity();
                                    spinnerDoc2.setAdapter(new ArrayAdapter(context2, R.layout.spinner_row, stringArray2));
                                    // This listener records the choice in savedNote and opens the
                                    // document screen for anything but the placeholder.
                                    spinnerDoc2.setOnItemSelectedListener(new DocumentTwoSpinnerListener(profile, bottomSheetDialog));
                                }
                            } else {
                                // A stored driving licence becomes document two whenever PAN is
                                // absent; the voter ID is then not consulted.
                                Intrinsics.checkNotNull(constraintlayoutDoc2);
                                constraintlayoutDoc2.setVisibility(View.VISIBLE);
                                Intrinsics.checkNotNull(txtDoc2);
                                txtDoc2.setVisibility(View.VISIBLE);
                                Intrinsics.checkNotNull(spinnerDoc2);
                                spinnerDoc2.setVisibility(View.GONE);
                                txtDoc2.setText("Driving Licence");
                                profile.cachedState = driv.getUrl();
                                if (profile.cachedState != null) {
                                    TextView tv5 = profile.txtDoc2View;
                                    Intrinsics.checkNotNull(tv5);
                                    tv5.setVisibility(View.VISIBLE);
                                }
                                profile.savedNote = "Driving Licence";
                                profile.cachedCity = driv.getNumber();
                                profile.cachedPincode = driv.getBackUrl();
                                profile.cachedImageUrl = driv.getStatus();
                            }
                        }
                    } else {
                        // Without Aadhaar, PAN decides document one. If PAN is also missing, the
                        // sheet looks the same as with no documents: spinner 1 plus a hidden
                        // second row. A stored driving licence or voter ID is not shown in that
                        // case.
                        Documents panBox = profile.documents;
                        Intrinsics.checkNotNull(panBox);
                        PAN pan2 = panBox.getPAN();
                        if (pan2 == null) {
                            Intrinsics.checkNotNull(layout3);
                            layout3.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNull(txtDoc1);
                            txtDoc1.setVisibility(View.GONE);
                            TextView textView = profile.txtDoc1View;
                            Intrinsics.checkNotNull(textView);
                            textView.setVisibility(View.GONE);
                            Intrinsics.checkNotNull(spinnerDoc1);
                            spinnerDoc1.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNull(constraintlayoutDoc2);
                            constraintlayoutDoc2.setVisibility(View.GONE);
                            String[] stringArray3 = {"Document 1*", "PAN card"};
                            Context context3 = profile.requireActivity();
                            spinnerDoc1.setAdapter(new ArrayAdapter(context3, R.layout.spinner_row, stringArray3));
                            // This branch uses DocumentOneSpinnerListener, while the no-documents
                            // branch above uses DocumentSelectListener.
                            spinnerDoc1.setOnItemSelectedListener(new DocumentOneSpinnerListener(profile, bottomSheetDialog));
                        } else {
                            // PAN as document one fills the same savedLabel, docOneUrl,
                            // docOneNumber, cachedLine1 and cachedStatus fields as the Aadhaar
                            // branch.
                            Intrinsics.checkNotNull(txtDoc1);
                            txtDoc1.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNull(spinnerDoc1);
                            spinnerDoc1.setVisibility(View.GONE);
                            txtDoc1.setText("PAN card");
                            profile.docOneUrl = pan2.getUrl();
                            if (profile.docOneUrl != null) {
                                TextView tv6 = profile.txtDoc1View;
                                Intrinsics.checkNotNull(tv6);
                                tv6.setVisibility(View.VISIBLE);
                            }
                            profile.savedLabel = "PAN card";
                            profile.docOneNumber = pan2.getNumber();
                            profile.cachedLine1 = pan2.getBackUrl();
                            profile.cachedStatus = pan2.getStatus();

                            Documents checkDoc = profile.documents;
                            Intrinsics.checkNotNull(checkDoc);
                            // Document two follows the same driving-licence-then-voter-ID order as
                            // under Aadhaar, with PAN skipped because it is already document one.
                            DrivingLicence driv2 = checkDoc.getDL();
                            if (driv2 == null) {
                                Documents checkVoter = profile.documents;
                                Intrinsics.checkNotNull(checkVoter);
                                VoterID voter2 = checkVoter.getVOTER();
                                Intrinsics.checkNotNull(constraintlayoutDoc2);
                                if (voter2 != null) {
                                    constraintlayoutDoc2.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNull(txtDoc2);
                                    txtDoc2.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNull(spinnerDoc2);
                                    spinnerDoc2.setVisibility(View.GONE);
                                    txtDoc2.setText("Voter ID");
                                    profile.cachedState = voter2.getUrl();
                                    if (profile.cachedState != null) {
                                        TextView tv7 = profile.txtDoc2View;
                                        Intrinsics.checkNotNull(tv7);
                                        tv7.setVisibility(View.VISIBLE);
                                    }
                                    profile.savedNote = "Voter ID";
                                    profile.cachedCity = voter2.getNumber();
                                    profile.cachedPincode = voter2.getBackUrl();
                                    profile.cachedImageUrl = voter2.getStatus();
                                } else {
                                    constraintlayoutDoc2.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNull(spinnerDoc2);
                                    spinnerDoc2.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNull(txtDoc2);
                                    txtDoc2.setVisibility(View.GONE);
                                    TextView tv8 = profile.txtDoc2View;
                                    Intrinsics.checkNotNull(tv8);
                                    tv8.setVisibility(View.GONE);
                                    // Aadhaar card replaces PAN card in the choices, since PAN
                                    // already fills document one.
                                    String[] stringArray4 = {"Document 2*", "Aadhaar card", "Driving Licence", "Voter ID"};
                                    Context context4 = profile.requireActivity();
                                    spinnerDoc2.setAdapter(new ArrayAdapter(context4, R.layout.spinner_row, stringArray4));
                                    // The Alt listener is used here, while
                                    // DocumentTwoSpinnerListener covers the Aadhaar-first case.
                                    spinnerDoc2.setOnItemSelectedListener(new DocumentTwoAltSpinnerListener(profile, bottomSheetDialog));
                                }
                            } else {
                                Intrinsics.checkNotNull(constraintlayoutDoc2);
                                constraintlayoutDoc2.setVisibility(View.VISIBLE);
                                Intrinsics.checkNotNull(txtDoc2);
                                txtDoc2.setVisibility(View.VISIBLE);
                                Intrinsics.checkNotNull(spinnerDoc2);
                                spinnerDoc2.setVisibility(View.GONE);
                                txtDoc2.setText("Driving Licence");
                                profile.cachedState = driv2.getUrl();
                                if (profile.cachedState != null) {
                                    TextView tv9 = profile.txtDoc2View;
                                    Intrinsics.checkNotNull(tv9);
                                    tv9.setVisibility(View.VISIBLE);
                                }
                                profile.savedNote = "Driving Licence";
                                profile.cachedCity = driv2.getNumber();
                                profile.cachedPincode = driv2.getBackUrl();
                                profile.cachedImageUrl = driv2.getStatus();
                            }
                        }
                    }
                }
                // These listeners are attached in every branch, even when the views are hidden.
                // That is why both views must exist in the sheet layout.
                TextView textView2 = profile.txtDoc1View;
                Intrinsics.checkNotNull(textView2);
                textView2.setOnClickListener(new DocumentClickListener(profile, bottomSheetDialog));
                TextView textView3 = profile.txtDoc2View;
                Intrinsics.checkNotNull(textView3);
                textView3.setOnClickListener(new DocumentClickListener2(profile, bottomSheetDialog));
                return;

            case 1:
                Fragment fragment = this.fragment;
                String backTag = ProfileFragment.TAG;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Back is sent to the hosting activity rather than handled here.
                fragment.requireActivity().onBackPressed();
                return;

            default:
                ProfileFragment editFragment = this.fragment;
                String editTag = ProfileFragment.TAG;

                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                // profileBinding is read again before every use and throws
                // UninitializedPropertyAccessException if it was never set.
                ScreenBinding context6 = editFragment.profileBinding;
                if (context6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                    throw null;
                }
                // The button's own text is the toggle state. "Edit" unlocks the form and "Save"
                // submits it, and any other text does nothing.
                if (Intrinsics.areEqual(context6.actionButton.getText().toString(), "Edit")) {
                    ScreenBinding context7 = editFragment.profileBinding;
                    if (context7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context7.secondaryButton).setEnabled(true);
                    ScreenBinding context8 = editFragment.profileBinding;
                    if (context8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context8.secondaryButton).requestFocus();
                    ScreenBinding context9 = editFragment.profileBinding;
                    if (context9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    EditText editText = (EditText) context9.secondaryButton;
                    // Setting the selection to the text length puts the cursor after the last
                    // character, so typing continues at the end.
                    editText.setSelection(editText.getText().length());
                    ScreenBinding context10 = editFragment.profileBinding;
                    if (context10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context10.secondaryButton).addTextChangedListener(new ProfileTextWatcherOne(editFragment));
                    ScreenBinding context11 = editFragment.profileBinding;
                    if (context11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context11.header).addTextChangedListener(new ProfileTextWatcherTwo(editFragment));
                    ScreenBinding context12 = editFragment.profileBinding;
                    if (context12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context12.listPanel).addTextChangedListener(new ProfileTextWatcherThree(editFragment));
                    ScreenBinding context13 = editFragment.profileBinding;
                    if (context13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context13.footerPanel).addTextChangedListener(new ProfileTextWatcherFour(editFragment));
                    ScreenBinding context14 = editFragment.profileBinding;
                    if (context14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context14.contentPanel).addTextChangedListener(new ProfileTextWatcherFive(editFragment));
                    ScreenBinding context15 = editFragment.profileBinding;
                    if (context15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    // The relabel is what sends the next click down the Save branch.
                    context15.actionButton.setText("Save");
                    ScreenBinding context16 = editFragment.profileBinding;
                    if (context16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context16.header).setEnabled(true);
                    ScreenBinding context17 = editFragment.profileBinding;
                    if (context17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context17.panel).setEnabled(true);
                    ScreenBinding context18 = editFragment.profileBinding;
                    if (context18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context18.footerPanel).setEnabled(true);
                    ScreenBinding context19 = editFragment.profileBinding;
                    if (context19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    ((EditText) context19.contentPanel).setEnabled(true);
                    return;
                }
                ScreenBinding context20 = editFragment.profileBinding;
                if (context20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                    throw null;
                }
                if (Intrinsics.areEqual(context20.actionButton.getText().toString(), "Save")) {
                    ScreenBinding context21 = editFragment.profileBinding;
                    if (context21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileBinding");
                        throw null;
                    }
                    // contentPanel holds the GST entry checked below.
                    String s2 = ((EditText) context21.contentPanel).getText().toString();
                    // trim leading and trailing characters up to ' '
                    int last2 = s2.length() - 1;
                    boolean z = false;
                    int k = 0;
                    while (k <= last2) {
                        // Characters with codes up to 32 (space and control characters) count as
                        // blank. k moves right past leading blanks. Once a non-blank is found, z
                        // flips and last2 moves left past trailing blanks. For "  AB ": k stops at
                        // 2, last2 drops from 4 to 3, and the result is "AB". An all-blank "   "
                        // ends with k=3 and last2=2, giving an empty string. An empty entry skips
                        // the loop.
                        boolean b3 = Intrinsics.compare(s2.charAt(!z ? k : last2), 32) <= 0;
                        if (z) {
                            if (!b3) {
                                break;
                            }
                            last2--;
                        } else if (b3) {
                            k++;
                        } else {
                            z = true;
                        }
                    }
                    String s3 = s2.subSequence(k, last2 + 1).toString();
                    boolean b3 = s3.length() == 0;
                    // The GST must be empty or exactly 15 characters. A 14-character entry shows
                    // the invalid-GST dialog and nothing is saved.
                    if (!b3 && s3.length() != 15) {
                        editFragment.showInvalidGstDialog();
                        return;
                    } else if (s3.length() <= 0 || Intrinsics.areEqual(editFragment.gstNumber, s3)) {
                        editFragment.saveProfile(false, null, editFragment.savedPhone, editFragment.shopId, null, null);
                        return;
                    } else {
                        // A new GST first requests the user's ID token with the refresh flag set.
                        // TaskResultHandler then receives the trimmed GST and runs on
                        // TaskExecutors.executor.
                        LoadingDialog.showLoading(editFragment.activity, "Processing...");
                        Task<GetTokenResult> getValue = AppUtils.getCurrentUser()
                                .getIdToken(true);
                        TaskResultHandler taskResultHandler = new TaskResultHandler(s3, editFragment);
                        // MAIN_THREAD runs both callbacks on the UI thread. On failure only the
                        // loading dialog is dismissed and no message is shown.
                        Executor executor = TaskExecutors.MAIN_THREAD;
                        ((Task) getValue).addOnSuccessListener(executor, taskResultHandler);
                        ((Task) getValue).addOnFailureListener(executor, e -> LoadingDialog.dismissLoading(editFragment.activity));
                        return;
                    }

                } else {
                    // Any button text other than "Edit" or "Save" makes the click a no-op.
                    return;
                }
        }
    }
}
