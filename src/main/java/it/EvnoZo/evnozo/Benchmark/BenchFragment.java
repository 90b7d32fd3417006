/*
 * Drives the benchmark screen. A button click starts a BenchmarkThread, whose Bundle messages come
 * back through MyHandler on the main thread and update a progress bar, a status line and the
 * result text over the logo. The logo spins while the run is under way, and it flips to its back
 * side to show the result when the run ends or the fragment resumes; flipped, progressStarted and
 * started record where these animations stand. At the end the score is uploaded by SendScoreTask
 * and handed to the host activity, which must implement GameClientServices. Older API levels get
 * simpler view animations in place of property animators.
 */
package it.EvnoZo.evnozo.Benchmark;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import it.EvnoZo.bench.R;

import java.lang.ref.WeakReference;

public class BenchFragment extends Fragment {

	public Button start;
	public ImageView logo;
	public TextView textViewResult;
	public TextView textInfoBench;

	public View progressBar;
	public boolean started = false;

	public int status = 0;
	private BenchmarkThread t1;

	/**
	 * True while the back of the logo and the result are shown. It is toggled when a flip or
	 * unflip finishes, not when one starts.
	 */
	private boolean flipped = false;
	private boolean multicore = false;
	private ObjectAnimator animRotationLogo;
	/**
	 * Set by the first setProgressStatus call that passes the multicore and API checks; after
	 * that, calls only animate the bar's width.
	 */
	public boolean progressStarted = false;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View bench = null;
		// With no container the fragment has no place in the layout, so it removes itself and
		// returns a null view.
		if (container == null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
		} else {

			bench = inflater.inflate(R.layout.framebench, container, false);

			logo = (ImageView) bench.findViewById(R.id.imageViewLogo);

			start = (Button) bench.findViewById(R.id.button1);

			progressBar = bench.findViewById(R.id.imageViewProgress);

			textViewResult = (TextView) bench
					.findViewById(R.id.textViewResult);

			textInfoBench = (TextView) bench.findViewById(R.id.textInfoBench);

			// Check if multiprocessors device
			final int ncpu = Runtime.getRuntime().availableProcessors();

			// Rotation and the progress bar only run on devices with more than one core, and a
			// single-core device goes straight to the flip in StopRotatingLogo.
			if (ncpu > 1) {
				multicore = true;
			}

			// The button stays unclickable until the first flip, started from onResume, finishes
			// and makes it clickable.
			start.setClickable(false);

			start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					StartBenchmark(arg0);
				}
			});

			// 108000 degrees over 60000 ms is 300 turns, or 1800 degrees per second. The animator
			// is created only above API 11, and every use of it here sits behind a check at least
			// that strict.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				/*
				 * for API > 11
				 */
				animRotationLogo = ObjectAnimator.ofFloat(logo, "rotation",
						0f, 108000f);
				animRotationLogo.setDuration(60000);

			}

			textViewResult.setText("EvnoZo");
		}
		return bench;
	}

	/**
	 * Starts the spin only if the logo is on its front. If the logo shows the result, unFlipLogo
	 * turns it back and starts the spin itself. MyHandler is built here on the main thread so
	 * messages are handled there, and the BenchmarkThread begins running inside its constructor.
	 */
	public void StartBenchmark(View v) {

		// Start rotation
		if (!flipped)
			StartRotatingLogo();
		// Unflip
		unFlipLogo();

		t1 = new BenchmarkThread(new MyHandler(this));
		setProgressStatus(10);
	}

	/**
	 * Sets the running thread's stop flag. The thread finishes its current step, then returns
	 * without sending an ended result.
	 */
	public void onStop() {
		super.onStop();
		if (t1 != null)
			t1.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Called on each resume, including the first, so a logo on its front is flipped to show
		// the result text, which also makes the button clickable.
		StopRotatingLogo();
	}

	public void setProgressStatus(int s) {
		// Runs only on multicore devices above API 12. s is a percentage mapped to the bar's
		// horizontal scale: 40 gives 0.4, reached over 4000 ms from the current width.
		if (multicore && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			ObjectAnimator animProgressScaleY = ObjectAnimator.ofFloat(
					progressBar, "scaleY", 0.2f, 1f);
			ObjectAnimator animProgressScaleX = ObjectAnimator.ofFloat(
					progressBar, "scaleX", s / 100f);
			ObjectAnimator animProgressAlpha = ObjectAnimator.ofFloat(
					progressBar, "alpha", 0f, 1f);
			ObjectAnimator animButtonAplha = ObjectAnimator.ofFloat(start,
					"alpha", 1f, 0.3f);
			// ScaleX
			animProgressScaleX.setDuration(4000);
			if (progressStarted) {
				animProgressScaleX.start();
			} else {
				// Shows only once, when the rotation
				// starts
				progressBar.setScaleX(0);
				progressBar.setVisibility(View.VISIBLE);
				// Button fade out
				animButtonAplha.start();

				animProgressScaleX.start();

				animProgressScaleY.setDuration(20000);

				animProgressAlpha.setDuration(5000);

				// Logo rotation
				animRotationLogo.setDuration(60000);
				animProgressAlpha.start();
				animProgressScaleY.start();
				animRotationLogo.start();

				progressStarted = true;
			}

		}
	}

	private void StartRotatingLogo() {
		if (multicore) {

			// On API 11 and below, a view animation loaded from R.anim.rotatinglogo takes the
			// place of animRotationLogo.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				animRotationLogo.start();
			} else {
				// Create rotating animation
				Animation rotazione = AnimationUtils.loadAnimation(
						getActivity(), R.anim.rotatinglogo);
				logo.startAnimation(rotazione);
			}
			started = true;
		}
	}

	private void StopRotatingLogo() {

		if (multicore) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				// Jumps the rotation to 58000 of its 60000 ms, leaving only the last 2 s of the
				// spin. FlipLogo is called at once, not after the rotation ends.
				animRotationLogo.setCurrentPlayTime(58000);
				FlipLogo();
			} else {
				// Create rotating animation
				Animation rotAni = new RotateAnimation(0.0f, 720.0f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotAni.setDuration(2000);
				rotAni.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation arg0) {
						FlipLogo();
						started = false;
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationStart(Animation arg0) {

					}

				});
				rotAni.setInterpolator(new DecelerateInterpolator());
				logo.startAnimation(rotAni);
			}
		} else {
			FlipLogo();
		}
	}

	/*
	 * Flips the logo to its back side and shows the result
	 */
	private void FlipLogo() {
		// Does nothing if the logo is already flipped. The button is disabled for the whole flip
		// and becomes clickable again only when the flip completes.
		if (!flipped) {

			start.setClickable(false);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
				/*
				 * For API>12
				 */
				logo.animate().setDuration(1000).rotationYBy(450)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationEnd(Animator animator) {
								// al termine
								// change logo and text
								logo.setImageResource(R.drawable.logo_512x512_back);
								textViewResult.setRotationY(-90);
								textViewResult.setVisibility(View.VISIBLE);
								// end rotation
								logo.animate().setDuration(250).rotationYBy(90);
								textViewResult.animate().setDuration(250)
										.rotationYBy(90);
								flipped = !flipped;
								start.setClickable(true);
								// Clears this listener so later animations on the logo's animator
								// do not call this end handler again.
								logo.animate().setListener(null);
							}

							@Override
							public void onAnimationCancel(Animator animator) {
							}

							@Override
							public void onAnimationRepeat(Animator animator) {
							}

							@Override
							public void onAnimationStart(Animator animator) {
							}

						});
			} else {
				// For API< 13
				Animation scale = new ScaleAnimation(1f, 0f, 1f, 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);

				final Animation ReverseScale = new ScaleAnimation(0f, 1f, 1f,
						1f, Animation.RELATIVE_TO_PARENT, 0.5f,
						Animation.RELATIVE_TO_PARENT, 0.5f);
				final Animation ReverseScaleText = new ScaleAnimation(0f, 1f,
						1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				ReverseScaleText.setDuration(1000);
				ReverseScale.setDuration(1000);
				scale.setDuration(1000);
				scale.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						// change logo and text
						logo.setImageResource(R.drawable.logo_512x512_back);
						textViewResult.setVisibility(View.VISIBLE);

						textViewResult.startAnimation(ReverseScaleText);
						logo.startAnimation(ReverseScale);
						ReverseScale.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationEnd(
											Animation animation) {
										// flipped changes and the button becomes clickable only
										// once the logo has fully grown back.
										flipped = !flipped;
										start.setClickable(true);
									}

									@Override
									public void onAnimationRepeat(
											Animation animation) {

									}

									@Override
									public void onAnimationStart(
											Animation animation) {

									}
								});

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {

					}
				});

				logo.startAnimation(scale);
			}

		}
	}

	/*
	 * Flips the logo back to its front side and hides the result
	 */
	private void unFlipLogo() {
		// Does nothing unless the result side is shown. The button it disables stays that way
		// until a later FlipLogo completes, after the run ends.
		if (flipped) {

			start.setClickable(false);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				/*
				 * For API>11
				 */

				StartRotatingLogo();
				// After a flip the logo sits at 540 degrees and the text at 0. Each turns 90 to be
				// edge-on; then the front image is set, the text is hidden and the logo turns 90
				// more to 720, facing the viewer.
				textViewResult.animate().setDuration(250).rotationYBy(90);

				logo.animate().setDuration(250).rotationYBy(90)
						.setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator arg0) {
							}

							@Override
							public void onAnimationRepeat(Animator arg0) {
							}

							@Override
							public void onAnimationEnd(Animator arg0) {
								logo.setImageResource(R.drawable.logo_512x512);
								textViewResult.setVisibility(View.GONE);
								logo.animate().setDuration(250).rotationYBy(90);
								flipped = !flipped;
								logo.animate().setListener(null);
							}

							@Override
							public void onAnimationCancel(Animator arg0) {

							}
						});

			} else {

				// Create scale down animation
				Animation scale = new ScaleAnimation(1f, 0f, 1f, 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);

				final Animation ReverseScale = new ScaleAnimation(0f, 1f, 1f,
						1f, Animation.RELATIVE_TO_PARENT, 0.5f,
						Animation.RELATIVE_TO_PARENT, 0.5f);
				final Animation ReverseScaleText = new ScaleAnimation(1f, 0f,
						1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				ReverseScaleText.setDuration(1000);
				ReverseScale.setDuration(1000);
				ReverseScale.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						flipped = !flipped;
						StartRotatingLogo();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {

					}
				});
				scale.setDuration(1000);
				scale.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {

						// change logo
						logo.setImageResource(R.drawable.logo_512x512);
						textViewResult.setVisibility(View.GONE);
						logo.startAnimation(ReverseScale);

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {

					}

				});

				textViewResult.startAnimation(ReverseScaleText);
				logo.startAnimation(scale);

			}

		}
	}

	/*
	 * Implemented by the activity to pass the score to the game services
	 */
	public interface GameClientServices {
		/**
		 * Receives the same final score that is uploaded by SendScoreTask.
		 */
		public void SendScore(int s);
	}

	/*
	 * Handler for receive messages from BenchamrkThread
	 */
	static class MyHandler extends Handler {
		/**
		 * A weak reference lets queued messages arrive without keeping a discarded fragment alive.
		 */
		private final WeakReference<BenchFragment> mFragment;

		MyHandler(BenchFragment f) {
			this.mFragment = new WeakReference<BenchFragment>(f);
		}

		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			// A message that arrives after the fragment was collected or left its activity has no
			// screen to update or activity to send the score through.
			if (mFragment.get() == null || mFragment.get().getActivity() == null)
				return;

			/*
			 * Process end benchmark message
			 */
			if (b.containsKey("ended")) {
				// Benchmark is ended, take the result
				Integer Ncpus = Runtime.getRuntime().availableProcessors();
				// The thread sends the mean of the five kernel results, which is scaled by the
				// core count and by 100 and then truncated; 12.5 on 4 cores gives 5000.
				final int finalScore = (int) (b.getFloat("ended") * Ncpus * 100);
				// Update result
				mFragment.get().textViewResult.setText(new StringBuilder()
						.append(finalScore).toString());
				// Send score to server
				SendScoreTask send = new SendScoreTask(mFragment.get()
						.getActivity(), finalScore);
				send.execute();

				/*
				 * Pass the score to the activity's game services.
				 */
				GameClientServices services = (GameClientServices) mFragment
						.get().getActivity();
				services.SendScore(finalScore);

				// Finish progress button
				mFragment.get().setProgressStatus(100);
				mFragment.get().StopRotatingLogo();
			}

			/*
			 * Receive progress message
			 */
			if (b.containsKey("progress")) {
				// The thread sends progress as 20, 40, 60 and 80, truncated to int for the bar.
				float valore = b.getFloat("progress");
				if (mFragment.get() != null)
					mFragment.get().setProgressStatus((int) valore);
			}

			/*
			 * Run stopped
			 */
			if (b.containsKey("run")) {
				if ("stopped".equals(b.getString("run"))) {
					mFragment.get().textViewResult.setText("Result: canceled");
				}
			}

			/*
			 * Show progression information
			 */
			if (b.containsKey("Info")) {
				// Shows the name of the thread's current step, an empty text after the last
				// kernel, or "Stopped" after stop() is called.
				mFragment.get().textInfoBench.setText(b.getString("Info"));
			}
		}
	}
}
