package com.mivorio.dev677622.app723280;

import android.graphics.Color;

public final class ColorUtils {
	/**
	 * Computes CIEDE2000; each array needs at least three entries, L, a and b. Identical inputs
	 * give 0.
	 */
	public static double deltaE2000(double[] lab1, double[] lab2) {
		// @formatter:off
		/*
		L1 = lab1[0];
		a1 = lab1[1];
		b1 = lab1[2];

		L2 = lab2[0];
		a2 = lab2[1];
		b2 = lab2[2];

		L_Bar = (L1 + L2) / 2;

		C1 = SquareRoot(a1^2 + b1^2);
		C2 = SquareRoot(a2^2 + b2^2);

		C_Bar = (C1 + C2) / 2;
		G = (1 - SquareRoot(C_Bar^7 / (C_Bar^7 + 25^7))) / 2;
		a1’ = a1 * (1 + G);
		a2’ = a2 * (1 + G);
		C1’ = SquareRoot(a1’^2 + b1^2);
		C2’ = SquareRoot(a2’^2 + b2^2);

		C_Bar’ = (C_1’ + C_2’) / 2

		h1’ = ATAN2(b1, a1’);
		if (h1’ < 0) h1’ = h1’ + 2 * PI;
		h2’ = ATAN2(b2, a2’);
		if (h2’ < 0) h2’ = h2’ + 2 * PI;
		H_Bar’ = (|h1’ - h2’| > PI ) ? (h1’ + h2’ + 2 * PI) / 2 : (h1’ + h2’) / 2;
		T = 1 – 0.17 * cos(H_Bar’ - PI/6) + 0.24 * cos(2 H_Bar’) + 0.32 * cos(3 H_Bar’ + PI/30) - 0.20 * cos(4 H_Bar’ - 21 PI/60);

		if (|h2’ - h1’| ≤ PI) Delta(h’) = h2’ - h1’;
		else
		if (h2’ ≤ h1’ ) Delta(h’) = h2’ - h1’ + 2 * PI;
		else
		 Delta(h’) = h2’ - h1’ - 2 * PI;

		Delta(L’) = L2 - L1;
		Delta(C’) = C2’ - C1’;
		Delta(H’) = 2 * SquareRoot(C1’ C2’) * sin(Delta(h’) / 2)

		S_L = 1 + [0.015 * (L_Bar’ - 50)^2] / SquareRoot(20 + (L_Bar’ - 50)^2);
		S_C = 1 + 0.045 * C_Bar’;
		S_H = 1 + 0.015 * C_Bar’ * T;
		delta_theta = 30 PI/180 * e^-[ (360 H_Bar’/2PI - 275)/25]^2
		R_C = 2 * SquareRoot(C_Bar’^7 / (C_Bar’^7 + 25^7));
		R_T = -R_C * sin(2 * delta_theta);

		K_L = 1;
		K_C = 1;
		K_H = 1;

		[Delta(E00) = SquareRoot{ [Delta(L’)/(K_L * S_L)]^2 + [Delta(C’)/(K_C * S_C)]^2 + [Delta(H’)/(K_H * S_H)]^2 + R_T * [Delta(C’)/(K_C * S_C)] * [Delta(H’)/(K_H * S_H)] }
		*/
		// @formatter:on

		double L1 = lab1[0];
		double a1 = lab1[1];
		double b1 = lab1[2];

		double L2 = lab2[0];
		double a2 = lab2[1];
		double b2 = lab2[2];

		double L_Bar = (L1 + L2) / 2;

		double C1 = Math.sqrt((a1 * a1) + (b1 * b1));
		double C2 = Math.sqrt((a2 * a2) + (b2 * b2));

		double C_Bar = (C1 + C2) / 2;
		// G boosts a* for low chroma. At C_Bar 25 the root is sqrt(0.5) = 0.707, so G = 0.146.
		double G = (1 - Math.sqrt(Math.pow(C_Bar, 7) / (Math.pow(C_Bar, 7) + Math.pow(25, 7)))) / 2;

		double a1i = a1 * (1 + G);
		double a2i = a2 * (1 + G);
		double C1i = Math.sqrt((a1i * a1i) + (b1 * b1));
		double C2i = Math.sqrt((a2i * a2i) + (b2 * b2));
		double C_Bari = (C1i + C2i) / 2;

		// atan2(0, 0) is 0 in Java, so a zero-chroma colour gets hue 0. Negative angles shift into
		// [0, 2π).
		double h1i = Math.atan2(b1, a1i) + (Math.atan2(b1, a1i) < 0 ? 1 : 0) * 2 * Math.PI;
		double h2i = Math.atan2(b2, a2i) + (Math.atan2(b2, a2i) < 0 ? 1 : 0) * 2 * Math.PI;
		double H_Bari = Math.abs(h1i - h2i) > Math.PI ? (h1i + h2i + 2 * Math.PI) / 2 : (h1i + h2i) / 2;

		double T = 1 - 0.17 * Math.cos(H_Bari - Math.PI / 6) + 0.24 * Math.cos(2 * H_Bari) + 0.32 * Math.cos(3 * H_Bari + Math.PI / 30) - 0.20 * Math.cos(4 * H_Bari - 21 * Math.PI / 60);
		// This takes the shorter way round the hue circle. Hues 350° and 10° give 10 − 350 + 360 =
		// +20°.
		double Delta_hi = Math.abs(h1i - h2i) <= Math.PI ? h2i - h1i : h2i <= h1i ? h2i - h1i + 2 * Math.PI : h2i - h1i - 2 * Math.PI;

		double Delta_Li = L2 - L1;
		double Delta_Ci = C2i - C1i;
		double Delta_Hi = 2 * Math.sqrt(C1i * C2i) * Math.sin(Delta_hi / 2);

		double S_Li = 1 + (0.015 * (L_Bar - 50) * (L_Bar - 50)) / Math.sqrt(20 + (L_Bar - 50) * (L_Bar - 50));
		double S_Ci = 1 + 0.045 * C_Bari;
		double S_Hi = 1 + 0.015 * C_Bari * T;
		// This converts H_Bari to degrees. The rotation term peaks at 30° when the mean hue is
		// 275°.
		double delta_thetai = 30 * Math.PI / 180 * Math.exp(-((180 / Math.PI * H_Bari - 275) / 25) * ((180 / Math.PI * H_Bari - 275) / 25));
		double R_Ci = 2 * Math.sqrt(Math.pow(C_Bari, 7) / (Math.pow(C_Bari, 7) + Math.pow(25, 7)));
		double R_Ti = -R_Ci * Math.sin(2 * delta_thetai);

		// All weights are 1, the reference viewing conditions. Raising one reduces that term's
		// share.
		double k_li = 1;
		double k_ci = 1;
		double k_hi = 1;

		// R_Ti couples the chroma and hue terms; it only matters for blue hues near 275°.
		double del_ei = Math.sqrt((Delta_Li / (k_li * S_Li)) * (Delta_Li / (k_li * S_Li)) + (Delta_Ci / (k_ci * S_Ci)) * (Delta_Ci / (k_ci * S_Ci)) + (Delta_Hi / (k_hi * S_Hi)) * (Delta_Hi / (k_hi * S_Hi)) + R_Ti * (Delta_Ci / (k_ci * S_Ci)) * (Delta_Hi / (k_hi * S_Hi)));

		return del_ei;
	}

	public static int darken(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Only value is scaled, so 0.5 becomes 0.4. HSVToColor returns an opaque colour, dropping
		// the input alpha.
		hsv[2] *= 0.8f;
		int newColor = Color.HSVToColor(hsv);
		return newColor;
	}

	public static boolean isDarkColor(int color) {
		// Alpha is ignored.
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		// perceived brightness squared, compared against 130^2
		final int brightness = (int) (g * g * 0.691 + r * r * 0.241 + b * b * 0.068);
		// Pure blue scores 65025 × 0.068 ≈ 4421, so it is dark. Pure green scores ≈ 44932, so it
		// is not.
		return brightness < 16900;
	}

	/**
	 * In a state set, a negated attribute means that state must be absent.
	 */
	static final int[] STATE_DISABLED = new int[] { -android.R.attr.state_enabled, };
	static final int[] STATE_FOCUSED = new int[] { android.R.attr.state_focused, };
	static final int[] STATE_ACTIVATED = new int[] { android.R.attr.state_activated, };
	static final int[] STATE_PRESSED = new int[] { android.R.attr.state_pressed, };
	static final int[] STATE_CHECKED = new int[] { android.R.attr.state_checked, };
	static final int[] STATE_SELECTED = new int[] { android.R.attr.state_selected, };

	/**
	 * State array for a non-pressed and non-focused state
	 */
	static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = new int[] { -android.R.attr.state_pressed, -android.R.attr.state_focused };

	/**
	 * In a state list this matches every state, so it must come last, since the first match wins.
	 */
	static final int[] STATE_EMPTY = new int[] {};

	static final int[] STATE_PRESSED_ENABLED = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
	static final int[] STATE_FOCUSED_ENABLED = new int[] { android.R.attr.state_focused, android.R.attr.state_enabled };
	static final int[] STATE_CHECKED_ENABLED = new int[] { android.R.attr.state_checked, android.R.attr.state_enabled };
	static final int[] STATE_SELECTED_ENABLED = new int[] { android.R.attr.state_selected, android.R.attr.state_enabled };
}
