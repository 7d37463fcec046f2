/*
 * Builds a themed dialog from an inflated layout. A Builder collects an optional title, a message
 * or a custom content view, two button captions with callbacks, and icons, and create() turns them
 * into a MessageDialog. In create, each missing piece hides its region: no title hides the header,
 * a null caption hides that button, and with neither caption the footer goes too. Button clicks
 * reach the stored DialogInterface callbacks through PositiveButtonListener and
 * NegativeButtonListener.
 */
package com.bin.timeset.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.fzh.R;

public class MessageDialog extends Dialog {
	/**
	 * create() uses this constructor with the custom_dialog style.
	 */
	public MessageDialog(Context context, int theme) {
		super(context, theme);
	}

	public MessageDialog(Context context) {
		super(context);
	}

	public static class Builder {

		/**
		 * A resource id of 0 means no icon; position codes follow the mapping at applyTitleIcon.
		 */
		private int titleIconPosition;
		private int titleIconRes;

		private int messageIconPosition;
		private int messageIconRes;
		
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		/**
		 * These are package-visible so that the button listener classes can read them when a click
		 * happens. A listener swapped in after create() therefore still takes effect, but only if
		 * a listener was already set when create() ran.
		 */
		OnClickListener positiveListener;
		OnClickListener negativeListener;
		/**
		 * Used only when no message is set.
		 */
		private View contentView;

		/**
		 * Creates a new Builder object.
		 * 
		 * @param context
		 *            the parent context
		 */
		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessageRes(int resId) {
			this.message = (String) context.getText(resId);
			return this;
		}

		public Builder setTitleRes(int resId) {
			this.title = (String) context.getText(resId);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int textRes,
				OnClickListener positiveListener) {
			this.positiveText = (String) context.getText(textRes);
			this.positiveListener = positiveListener;
			return this;
		}

		public Builder setPositiveButton(String text,
				OnClickListener positiveListener) {
			this.positiveText = text;
			this.positiveListener = positiveListener;
			return this;
		}

		public Builder setNegativeButton(int textRes,
				OnClickListener negativeListener) {
			this.negativeText = (String) context.getText(textRes);
			this.negativeListener = negativeListener;
			return this;
		}

		public Builder setNegativeButton(String text,
				OnClickListener negativeListener) {
			this.negativeText = text;
			this.negativeListener = negativeListener;
			return this;
		}

		/**
		 * Any position outside 2 to 4, including the default 0, puts the icon above the title.
		 */
		public Builder setTitleIcon(int titleIconRes, int position) {
			this.titleIconRes = titleIconRes;
			this.titleIconPosition = position;
			return this;
		}

		/**
		 * Uses the same position codes as setTitleIcon; the icon is drawn only with a message
		 * text, not with a custom content view.
		 */
		public Builder setMessageIcon(int messageIconRes, int position) {
			this.messageIconRes = messageIconRes;
			this.messageIconPosition = position;
			return this;
		}

		public MessageDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final MessageDialog dialog = new MessageDialog(context,
					R.style.custom_dialog);
			// Inflated without a parent, so the size comes from the LayoutParams given to
			// addContentView below rather than from the XML root.
			View layout = inflater.inflate(R.layout.layout_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// GONE removes the header from the layout instead of leaving an empty gap.
			if (title == null) {
				layout.findViewById(R.id.header).setVisibility(View.GONE);
			} else {
				final TextView titleView = ((TextView) layout
						.findViewById(R.id.title));
                titleView.setText(title);
                applyTitleIcon(titleView);
			}

			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// A caption without a listener still shows its button, but no click handler is
				// attached here, so clicking it does not close the dialog.
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new PositiveButtonListener(this, dialog));
				}
			} else {
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new NegativeButtonListener(this, dialog));
				}
			} else {
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			
			if (positiveText == null && negativeText == null) {
				layout.findViewById(R.id.footer).setVisibility(View.GONE);
			}

			// A message takes precedence; when both are set, the custom content view is ignored.
			if (message != null) {
				TextView messageView = ((TextView) layout
						.findViewById(R.id.message));
				messageView.setText(message);
                applyMessageIcon(messageView);
			} else if (contentView != null) {
				LinearLayout content = (LinearLayout) layout
						.findViewById(R.id.content);
				// Clearing the container first drops whatever the inflated layout placed in it, so
				// only the supplied view shows.
				content.removeAllViews();
				content.addView(contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;

		}

        // Icon position: 2 = left, 3 = bottom, 4 = right, anything else = top
        private void applyTitleIcon(TextView titleView) {
            // A resource id of 0 leaves the title without an icon.
            if (titleIconRes != 0) {
                Drawable titleIcon = context.getResources().getDrawable(titleIconRes);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // the intrinsic size first; otherwise the icon would have zero size.
                titleIcon.setBounds(0, 0, titleIcon.getIntrinsicWidth(), titleIcon.getIntrinsicHeight());
                switch (titleIconPosition) {
                    case 2:
                        titleView.setCompoundDrawables(titleIcon, null, null, null);
                        break;
                    case 3:
                        titleView.setCompoundDrawables(null, null, null, titleIcon);
                        break;
                    case 4:
                        titleView.setCompoundDrawables(null, null, titleIcon, null);
                        break;
                    default :
                        titleView.setCompoundDrawables(null, titleIcon, null, null);
                        break;
                }

            }
        }

        /**
         * Same steps and position codes as applyTitleIcon, applied to the message text; for
         * example, setMessageIcon(id, 4) puts the icon to the right of the message.
         */
        private void applyMessageIcon(TextView messageView) {
            if (messageIconRes != 0) {
                Drawable messageIcon = context.getResources().getDrawable(messageIconRes);
                messageIcon.setBounds(0, 0, messageIcon.getIntrinsicWidth(), messageIcon.getIntrinsicHeight());
                switch (messageIconPosition) {
                    case 2:
                        messageView.setCompoundDrawables(messageIcon, null, null, null);
                        break;
                    case 3:
                        messageView.setCompoundDrawables(null, null, null, messageIcon);
                        break;
                    case 4:
                        messageView.setCompoundDrawables(null, null, messageIcon, null);
                        break;
                    default :
                        messageView.setCompoundDrawables(null, messageIcon, null, null);
                        break;
                }

            }
        }

	}
}
