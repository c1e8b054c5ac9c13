package app.format.panel;

import app.units.LengthUnit;

/**
 * Converts page lengths between points, inches and centimetres, with the factors of
 * app.units.UnitConverter.
 */
public final class UnitConverter {

	private UnitConverter() {
	}

	public static double pointsToInches(double points) {
		return points * app.units.UnitConverter.convert(LengthUnit.POINT, LengthUnit.INCH);
	}

	public static double pointsToCm(double points) {
		return points * app.units.UnitConverter.convert(LengthUnit.POINT, LengthUnit.CENTIMETRE);
	}

	public static double inchesToPoints(double inches) {
		return inches * app.units.UnitConverter.convert(LengthUnit.INCH, LengthUnit.POINT);
	}

	public static double cmToPoints(double cm) {
		return cm * app.units.UnitConverter.convert(LengthUnit.CENTIMETRE, LengthUnit.POINT);
	}
}
