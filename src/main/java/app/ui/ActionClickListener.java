/*
 * Handles clicks on the dictionary screen, choosing one of three behaviours by the type given at
 * construction. Type 0 confirms a target-language choice: it marks every list entry matching the
 * pending meaning as loading, asks MeaningApi to translate that meaning into the chosen language's
 * code, hands the choice to a background LanguageSelectedTask and hides the dialog. Type 1
 * rebuilds the source-language radio group from LanguageRepository and shows its dialog at 80% of
 * the screen. Any other type builds a tooltip TextView above the fragment's tooltip anchor, or
 * reuses one already built, caches it in the TooltipManager by anchor id, and fades and scales it
 * in.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.remote.MeaningApi;

import com.welmelio.R;
import com.welmelio.models.Language;

import app.services.TaskRunner;
import app.services.LanguageRepository;

import java.util.List;

import app.layout.LayoutDirection;

import app.selection.LanguageSelectedTask;

import app.tooltip.Tooltip;
import app.tooltip.TooltipAnimator;
import app.tooltip.TooltipArrows;
import app.tooltip.TooltipDismissListener;
import app.tooltip.TooltipManager;
import app.tooltip.ViewPosition;

public final class ActionClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick: 0 and 1 have fixed meanings, and every other value shows the
	 * tooltip.
	 */
	public final int type;
	public final DictionaryFragment fragment;

	public ActionClickListener(DictionaryFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				int checkedId = fragment.targetLanguageGroup.getCheckedRadioButtonId();
				// If nothing is selected from Radio Group, then it return -1
				if (fragment.targetLanguageView.findViewById(checkedId) != null && fragment.pendingMeaning != null) {
					// The checked button's id is used directly as an index into the repository's
					// language list, so the buttons of this group must carry their list positions
					// as ids.
					Language language = LanguageRepository.getInstance().languages.get(checkedId);
					// Every entry whose id equals the pending meaning's id is flagged, not just
					// the first, and each is redrawn by its own position so the adapter shows its
					// loading state.
					for (int m = 0; m < fragment.meanings.size(); m++) {
						if (fragment.meanings.get(m).get_id().equals(fragment.pendingMeaning.get_id())) {
							fragment.meanings.get(m).setLoading(true);
							fragment.meaningAdapter.notifyItemChanged(m);
						}
					}
					// The request starts only after the loading flags are set, so the matching
					// rows already show loading when it is sent.
					MeaningApi.translateMeaning(fragment.pendingMeaning, fragment.user, language.getCode());
					// Target-language choices pass 0 here and in MultiClickListener, while
					// DialogClickListener passes 1 for source choices.
					TaskRunner.execute(new LanguageSelectedTask(language, 0));
				}
				// Runs even when nothing is checked or no meaning is pending, so every click
				// closes the dialog.
				fragment.targetLanguageDialog.hide();
				break;
			case 1:
				List<Language> languages = LanguageRepository.getInstance().languages;
				// Old buttons are cleared first, so opening the dialog again does not stack
				// duplicates.
				fragment.sourceLanguageGroup.removeAllViews();
				for (int i = 0; i < languages.size(); i++) {
					RadioButton radioButton = new RadioButton(fragment.requireContext());
					// The id is the list index i, starting at 0, which is how DialogClickListener
					// maps the checked id back to a Language.
					radioButton.setId(i);
					radioButton.setText(languages.get(i).getNativeName());
					// The language flagged as source starts checked; if several are flagged, the
					// RadioGroup keeps only one of them checked.
					radioButton.setChecked(languages.get(i).isSource());
					radioButton.setTypeface(fragment.typeface);
					radioButton.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.grey_dark));
					radioButton.setPadding(25, 0, 15, 5);

					radioButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16);
					android.widget.RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					// Converts 8 dp to pixels for the current display, e.g. 16 px at a density of
					// 2.0.
					int margin = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 8, fragment.getResources().getDisplayMetrics());
					layoutParams.setMargins(margin, margin, margin, margin);
					radioButton.setLayoutParams(layoutParams);
					fragment.sourceLanguageGroup.addView(radioButton);
				}
				// A transparent window background means only the dialog's own content is drawn.
				fragment.sourceLanguageDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
				// The size is applied after show(), by copying the window's current attributes and
				// overwriting width and height.
				fragment.sourceLanguageDialog.show();
				android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
				fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
				android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
				lp.copyFrom(fragment.sourceLanguageDialog.getWindow().getAttributes());
				// The dialog takes 80% of each screen dimension, e.g. 864 x 1536 px on a 1080 x
				// 1920 display.
				lp.width = (int) (metrics.widthPixels * 0.8f);
				lp.height = (int) (metrics.heightPixels * 0.8f);
				fragment.sourceLanguageDialog.getWindow().setAttributes(lp);
				break;
			default:
				TooltipManager tooltipManager = fragment.tooltipManager;
				Tooltip tooltip = fragment.tooltip;
				// Position 0 centres the tooltip on the anchor, 1 aligns it with the anchor's left
				// edge and 2 with its right edge; any other value gets no arrow, no horizontal
				// offset and no alignment call.
				int builderPosition = tooltip.position;
				android.graphics.Typeface typeface = tooltip.typeface;

				View anchorView = tooltip.anchorView;
				android.view.View tooltipView = null;

				// Without an anchor or a root layout nothing is shown; the problem is only logged.
				if (anchorView == null) {
					android.util.Log.e("i", "Unable to create a tip, anchor view is null");
				} else {
					ViewGroup rootLayout = tooltip.rootLayout;
					if (rootLayout == null) {
						android.util.Log.e("i", "Unable to create a tip, root layout is null");
					} else if (tooltipManager.tooltipViews.containsKey(anchorView.getId())) {
						tooltipView = tooltipManager.tooltipViews.get(anchorView.getId());
					} else {
						TextView textView = new TextView(tooltip.context);
						textView.setText(tooltip.text);
						// Kept invisible until the animation at the end of onClick sets it
						// visible.
						textView.setVisibility(View.INVISIBLE);

						int tooltipGravity = tooltip.gravity;
						int gravity;
						// Gravity 1 maps to START and 2 to END; any other value centres the text.
						if (tooltipGravity == 1) {
							gravity = Gravity.START;
						} else if (tooltipGravity != 2) {
							gravity = Gravity.CENTER;
						} else {
							gravity = Gravity.END;
						}
						textView.setGravity(gravity);
						int tooltipTextAppearance = tooltip.textAppearance;
						// setTextAppearance(int) exists only from API 23; older devices need the
						// overload that takes a Context.
						if (android.os.Build.VERSION.SDK_INT >= 23) {
							textView.setTextAppearance(tooltipTextAppearance);
						} else {
							textView.setTextAppearance(tooltip.context, tooltipTextAppearance);
						}
						if (typeface != null) {
							// Keeps the style (bold or italic) from the text appearance while
							// swapping in the given font.
							android.graphics.Typeface oldTypeface = textView.getTypeface();
							if (oldTypeface != null) {
								textView.setTypeface(typeface, oldTypeface.getStyle());
							} else {
								textView.setTypeface(typeface);
							}
						}
						int arrowWidth = tooltip.arrowWidth;

						if (builderPosition == 0) { //down center
							TooltipArrows.apply(textView, R.drawable.tooltip_arrow_down, arrowWidth);
						} else if (builderPosition == 1) { //down left
							int resId;
							// In right-to-left layouts the left and right arrow drawables swap,
							// matching the translation that is negated for RTL further down.
							if (LayoutDirection.isRtl()) {
								resId = R.drawable.tooltip_arrow_down_right;
							} else {
								resId = R.drawable.tooltip_arrow_down_left;
							}
							TooltipArrows.apply(textView, resId, arrowWidth);
						} else if (builderPosition == 2) { //down right
							int resId;
							if (LayoutDirection.isRtl()) {
								resId = R.drawable.tooltip_arrow_down_left;
							} else {
								resId = R.drawable.tooltip_arrow_down_right;
							}
							TooltipArrows.apply(textView, resId, arrowWidth);
						}
						// Added to the root before its screen location is read below, which needs
						// the view to be attached.
						rootLayout.addView(textView);

						ViewPosition anchorPosition = new ViewPosition(anchorView);
						ViewPosition rootPosition = new ViewPosition(rootLayout);
						// Measured here so the measured width and height used for positioning are
						// available before layout.
						textView.measure(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
						int tooltipY = anchorPosition.y;
						int tooltipX = anchorPosition.x;
						Point tooltipPoint = new Point();
						// Horizontal offset from anchorPosition.x: with an anchor 300 wide and a
						// tooltip 200 wide this adds 50 for centre (0), 0 for left (1) and 100 for
						// right (2).
						tooltipX += (builderPosition == 0 ? (anchorView.getWidth() - textView.getMeasuredWidth()) / 2 : (builderPosition == 1 ? 0 : (builderPosition == 2 ? anchorView.getWidth() - textView.getMeasuredWidth() : 0)));
						tooltipPoint.x = tooltipX;
						if (builderPosition == 0) {
							TooltipAnimator.anchorCenter(textView, rootLayout, tooltipPoint, rootPosition);
						} else if (1 == builderPosition) {
							TooltipAnimator.anchorLeft(textView, rootLayout, tooltipPoint, anchorPosition, rootPosition);
						} else if (2 == builderPosition) {
							TooltipAnimator.anchorRight(textView, rootLayout, tooltipPoint, anchorPosition, rootPosition);
						}
						// Puts the tooltip's bottom edge at anchorPosition.y, e.g. y 500 and a
						// measured height of 80 give 420.
						tooltipPoint.y = tooltipY - textView.getMeasuredHeight();

						// Removing the root's padding makes the point relative to the root's
						// content area.
						tooltipPoint.x -= rootLayout.getPaddingLeft();
						tooltipPoint.y -= rootLayout.getPaddingTop();

						int[] location = new int[2];
						textView.getLocationOnScreen(location);
						int curTooltipX = location[0];
						int curTooltipY = location[1];
						// Each translation is the gap between the target point and where the view
						// sits on screen now, e.g. a target x of 120 and a current x of 40 give
						// 80.
						int translationX = tooltipPoint.x - curTooltipX;
						int translationY = tooltipPoint.y - curTooltipY;
						textView.setTranslationX(!LayoutDirection.isRtl() ? translationX : -translationX);
						textView.setTranslationY(translationY);
						textView.setOnClickListener(new TooltipDismissListener(tooltipManager));
						// The tag holds the anchor id, the same key the view is stored under in
						// tooltipViews.
						textView.setTag(Integer.valueOf(anchorView.getId()));
						tooltipManager.tooltipViews.put(anchorView.getId(), textView);
						tooltipView = textView;
					}
				}
				if (tooltipView != null) {
					Animator animator;

					long duration = tooltipManager.animationDuration;
					// Alpha is set to 0 before the view becomes visible, so both new and reused
					// tooltips fade in from fully transparent.
					tooltipView.setAlpha(0f);
					tooltipView.setVisibility(View.VISIBLE);
					animator = ObjectAnimator.ofPropertyValuesHolder(tooltipView,
						PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
						PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
						PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
					);
					animator.setDuration(duration);
					// The overshoot interpolator makes the scale go slightly past 1 before
					// settling.
					animator.setInterpolator(new android.view.animation.OvershootInterpolator());

					animator.start();
				}
		}
	}
}
