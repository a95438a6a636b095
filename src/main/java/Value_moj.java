import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

	/**
	 * Number field war with spinner arrows scroll beside it. The arrows step the value by
	 * co_ile within min..max, the upper arrow up. The scrollbar position n stands for max-n*co_ile.
	 */
	class Value_moj extends Panel implements AdjustmentListener,TextListener {

			double co_ile,min,max;
			TextField war;
			Scrollbar scroll;

			Value_moj(double wartosc,double krok,double mi,double ma) {
				co_ile=krok; min=mi; max=ma;
				setLayout(new BorderLayout());
				war=new TextField(napis(wartosc));
				// Tab must reach the key listeners, which apply the value on Enter or Tab.
				war.setFocusTraversalKeysEnabled(false);
				war.addTextListener(this);
				// Visible amount 1 makes pozycja(min) the highest position, so the arrows stop at
				// min and at max (position 0).
				scroll=new Scrollbar(Scrollbar.VERTICAL,pozycja(wartosc),1,0,pozycja(min)+1);
				// Added first, so the field shows the new value before other listeners read it.
				scroll.addAdjustmentListener(this);
				add(war,BorderLayout.CENTER); add(scroll,BorderLayout.EAST);
				}

			int pozycja(double w) {
				// Position of a value, rounded to the nearest step; with max 60 and step 1, 20
				// gives 40.
				return (int)Math.round((max-w)/co_ile);
				}

			static String napis(double w) {
				// Whole numbers show without a fraction, 20.0 as "20".
				if(w==Math.rint(w)) return String.valueOf((long)w);
				return String.valueOf(w);
				}

			double get_wartosc() {
				return Double.parseDouble(war.getText().trim());
				}

			boolean is_error() {
				try {
					double w=get_wartosc();
					// NaN fails both comparisons, so it counts as an error.
					return !(w>=min&&w<=max);
					}
				catch(NumberFormatException e) { return true; }
				}

			public void adjustmentValueChanged(AdjustmentEvent e) {
				war.setText(napis(max-e.getValue()*co_ile));
				return;
				}

			// The arrows step from the value shown, also a typed one.
			public void textValueChanged(TextEvent e) {
				// Invalid text leaves the arrows where they were.
				if(!is_error()) scroll.setValue(pozycja(get_wartosc()));
				return;
				}

			public void addKeyListener(KeyListener l) {
				war.addKeyListener(l); return;
				}

			public void addFocusListener(FocusListener l) {
				war.addFocusListener(l); return;
				}

			void addAdjustmentListener(AdjustmentListener l) {
				scroll.addAdjustmentListener(l); return;
				}
		}
