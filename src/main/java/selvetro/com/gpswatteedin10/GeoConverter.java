/*
 * Holds the app's shared static state in one class, along with conversions for surveying on a
 * UTM-style grid that uses an easting offset of 500000 and a central scale of 0.9996. The
 * conversions parse and format degree values packed as "degrees.mmss", compute elevation, grid and
 * combined scale factors at a northing and easting, and split areas into rai, ngan and square wa.
 * The static initialiser sizes the point, polygon and table arrays and builds the DecimalFormat
 * instances that all formatters here share. computeScaleFactors reads the static height and writes
 * its results into static fields rather than returning them, so callers read those fields after
 * calling it. A second group maps single characters to fixed weights and digits to fixed strings,
 * then folds position-weighted weight sums into numeric code strings.
 */
package selvetro.com.gpswatteedin10;

import android.widget.TextView;

import java.text.DecimalFormat;

public class GeoConverter {
    static int activeFlag;
    static String sourceText;
    static int plotClosed;
    static int distanceMode;
    static int selectedIndexF;
    static int intervalG;
    static int countH;
    static int countI;
    static float ratioJ;
    static float ratioK;
    static float ratioL;
    static float ratioM;
    static int viewRecorded;
    static Double dateValueO;
    static Double timeValueP;
    static Double amountQ;
    static Double amountR;
    static float fitScale;
    static Double totalV;
    static Double totalW;
    static Double totalX;
    static Double totalY;
    static Double viewMaxNorthing;
    static double eastingSum;
    static double northingSum;
    static double shoelaceTerm;
    static double shoelaceSum;
    static double elevationFactorSum;
    static double gridFactorSum;
    static int elevationFactorCount;
    static int gridFactorCount;
    /**
     * Set by computeScaleFactors as the geometric mean of the two radii of curvature.
     */
    static double meanRadius;
    static float fractionAp;
    static float fractionAq;
    static double shiftedLatitude;
    static Double viewMinNorthing;
    static Double viewMinEasting;
    static String labelBd;
    static Double vertexElevationFactor;
    static Double vertexGridFactor;
    static Double height;
    /**
     * Product of elevationFactor and gridScaleFactor, recomputed on each call to computeScaleFactors.
     */
    static double combinedScaleFactor;
    /**
     * Written by computeScaleFactors as meanRadius / (meanRadius + height), so it is below 1 for a
     * positive height and above 1 for a negative one.
     */
    static double elevationFactor;
    /**
     * Written by computeScaleFactors; it is exactly 0.9996 at easting 500000 and grows with
     * distance on either side.
     */
    static double gridScaleFactor;
    static double storedValue;
    static double pendingValue;
    static double extraValue;
    static int storedCount;
    static int pendingCount;
    static double shiftedLongitude;
    static float heightCA;
    static int countCB;
    static float sizeCC;
    static float sizeCD;
    static float sizeCE;
    static Double amountCF;
    static double totalCG;
    static int viewRestored;
    static int walking;
    static double firstPinNorthing;
    static double firstPinEasting;
    static double secondPinNorthing;
    static double secondPinEasting;
    static int distancePin;
    /**
     * Overwritten by every call to formatAreaText.
     */
    static String resultText;
    static String textBuffer;
    static String messageText;
    static String tempText;
    static double[] pointNorthings;
    static double[] pointEastings;
    static double[] valuesX;
    static double[] valuesY;
    static int indexZ;
    static double[] pointLatitudes;
    static double[] pointLongitudes;
    static double[] valuesC;
    static double[] valuesD;
    static String[] pointLabels;
    static String[] textsF;
    static double[] pointWidths;
    static double[] lineWidths;
    static double[] valuesI;
    static double[] valuesJ;
    public static int viewHistoryIndex;
    public static int modeCP;
    public static int modeCQ;
    public static int modeCR;
    public static int modeCS;
    public static int modeCT;
    public static String textCU;
    public static TextView outputLabel;
    public static float scaleCW;
    public static float scaleCX;
    static String textCY;
    static double rateCt;
    static Double rateCu;
    static int countCv;
    static int countCw;
    static float offsetCx;
    static float offsetCy;
    static float offsetCz;
    static double doubleN;
    static double doubleO;
    static int nextPoint;
    static int currentPolygon;
    static int columnIndexX;
    static double lastRate;
    static String textT;
    public static TextView detailLabel;
    static int intQ;
    static float floatR;
    static double[][] vertexHeights;
    static double[] pointHeights;
    static double[] vectorM;
    static double[] polygonRates;
    static int measureMode;
    static int[] nextVertex;
    static double[][] vertexNorthings;
    static double[][] vertexEastings;
    static double[] polygonElevationFactors;
    static double[] polygonGridFactors;
    static boolean doneAe;
    static double[] centroidNorthings;
    static double[] centroidEastings;
    static double[] polygonAreas;
    static DecimalFormat formatTwoDecimalsWithComma;
    static DecimalFormat formatThreeDecimals;
    static DecimalFormat formatFiveDecimals;
    static DecimalFormat formatInteger;
    static DecimalFormat formatTwoDecimals;
    static DecimalFormat formatTwoDigits;
    static DecimalFormat formatFourDecimals;
    static float[] floatsAy;
    static float[] floatsAz;
    static float[] floatsAA;
    static float[] floatsAB;
    static double piValue;
    static int fitView;
    static float scaleAU;
    static Integer integerBe;
    static Integer integerBf;
    static Integer integerBg;
    static String defaultText;
    static String[] textsBi;
    static String textBj;
    static Double[] valuesBk;
    static Double[] valuesBl;
    static Double[] valuesBn;
    static Double plotScaleFactor;
    static Double[] valuesBq;
    static Double[] valuesBr;
    static Double[] valuesBt;
    static Double[] valuesBu;
    static DecimalFormat formatHundredths;
    static Double[] valuesBw;
    static Double[] valuesBx;
    static Double[] valuesBy;
    static Double[] valuesBz;
    static Double[] valuesBA;
    static Double[] valuesBB;
    static Integer[] integersBC;
    static String[] textsBD;
    static Double[] valuesBE;
    static Double[] valuesBF;
    static String[][] textGridBG;
    static String[] textsBH;
    static String[] textsBI;
    static Double[][] gridBJ;
    static Double[][] gridBK;
    static Double[][] gridBL;
    static Double[][] gridBM;
    static Double[][] gridBN;
    static Double[][] gridBO;
    static Double[] valuesBP;
    static Double[] valuesBQ;
    static Double[][] gridBR;
    static Double[][] gridBS;
    static Double[] valuesBT;
    static Double[] valuesBU;
    static Double[][] gridBV;
    static String[] textsBW;
    static String[][] textGridBX;
    static String[] textsBY;
    static Double[] valuesBZ;
    static Double viewMaxEasting;
    static Double[] valuesCa;
    static Double[] valuesCb;
    static Double[] valuesCc;
    static Double[] valuesCd;
    static Double[][] gridCe;
    static Double[][] gridCf;
    static Double[] valuesCg;
    static Double[][] gridCh;
    static Double[][] gridCi;
    static Double[][] gridCj;
    static Double[][] gridCk;
    static Double[][] gridCl;
    static Double[] valuesCm;
    static Double[][] gridCn;
    static Double[][] gridCo;
    static Double[] valuesCp;
    static Integer[] integersCq;
    static String[][] textGridCr;
    static String defaultKey;
    static float[] floatsCI;
    static Double[] valuesCJ;
    static Double[] valuesCK;
    static Double[] valuesCL;
    static Double[] valuesCM;
    static float[] floatsCN;
    protected static int countCV;
    static String textCZ;

    static {
        // pointHeights, vectorM, nextVertex and the two polygon factor arrays get 1001 slots
        // (indices 0 to 1000), while polygonRates, the centroid arrays and polygonAreas get 61;
        // vertexNorthings and vertexEastings are 61 rows of 1001, and any index past these bounds
        // throws ArrayIndexOutOfBoundsException.
        pointHeights = new double[1001];
        vectorM = new double[1001];
        polygonRates = new double[61];
        nextVertex = new int[1001];
        vertexNorthings = new double[61][1001];
        vertexEastings = new double[61][1001];
        polygonElevationFactors = new double[1001];
        polygonGridFactors = new double[1001];
        doneAe = false;
        centroidNorthings = new double[61];
        centroidEastings = new double[61];
        polygonAreas = new double[61];

        activeFlag = 1;
        plotClosed = 0;
        distanceMode = 0;
        walking = 0;
        nextPoint = 1;
        pointNorthings = new double[1001];
        pointEastings = new double[1001];
        valuesX = new double[1001];
        valuesY = new double[1001];
        indexZ = 0;
        pointLatitudes = new double[1001];
        pointLongitudes = new double[1001];
        valuesC = new double[1001];
        valuesD = new double[1001];
        pointLabels = new String[1001];
        textsF = new String[1001];
        pointWidths = new double[1001];
        lineWidths = new double[1001];
        valuesI = new double[1001];
        valuesJ = new double[1001];
        // vertexHeights has 10001 columns per row, ten times the column count of vertexNorthings
        // and vertexEastings.
        vertexHeights = new double[61][10001];


        // Each DecimalFormat built from a pattern uses the default locale's symbols and rounds
        // half-even; "##,##0.00" groups by three, so 1234567.891 prints as "1,234,567.89" where
        // the locale uses comma grouping and a point separator.
        formatTwoDecimalsWithComma = new DecimalFormat("##,##0.00");
        // Patterns starting with "#." print no digit before the point for values below 1, so 0.5
        // prints as ".500" here, while "0.00" further down gives "0.50".
        formatThreeDecimals = new DecimalFormat("#.000");
        formatFiveDecimals = new DecimalFormat("#.00000");
        formatInteger = new DecimalFormat("0");
        formatTwoDecimals = new DecimalFormat("0.00");
        // "00" pads to at least two digits, so 7 prints as "07", and it rounds, so 59.6 prints as
        // "60"; formatDegrees relies on that rounding for its carry check.
        formatTwoDigits = new DecimalFormat("00");
        formatFourDecimals = new DecimalFormat("#.0000");
        floatsAy = new float[1001];
        floatsAz = new float[1001];
        floatsAA = new float[1001];
        floatsAB = new float[1001];
        piValue = Math.PI;
        fitView = 1;
        scaleAU = 1.0f;
        integerBe = 0;
        integerBf = Integer.valueOf(0);
        integerBg = Integer.valueOf(0);
        defaultText = "0.00";
        // The Double, Integer and String table arrays from here on start filled with null, unlike
        // the primitive arrays above, which start at zero.
        textsBi = new String[60];
        textBj = "1";
        valuesBk = new Double[60];
        valuesBl = new Double[60];
        valuesBn = new Double[60];
        plotScaleFactor = Double.valueOf(1.0d);
        valuesBq = new Double[60];
        valuesBr = new Double[60];
        valuesBt = new Double[60];
        valuesBu = new Double[60];
        // "#0.00" always prints at least one integer digit, so 100 prints as "100.00", the exact
        // string the rai converters compare against.
        formatHundredths = new DecimalFormat("#0.00");
        valuesBw = new Double[60];
        valuesBx = new Double[60];
        valuesBy = new Double[60];
        valuesBz = new Double[60];
        valuesBA = new Double[60];
        valuesBB = new Double[60];
        integersBC = new Integer[60];
        textsBD = new String[60];
        valuesBE = new Double[60];
        valuesBF = new Double[60];
        textGridBG = new String[60][60];
        textsBH = new String[60];
        textsBI = new String[60];
        gridBJ = new Double[60][60];
        gridBK = new Double[60][60];
        gridBL = new Double[60][60];
        gridBM = new Double[60][60];
        gridBN = new Double[60][60];
        gridBO = new Double[60][60];
        valuesBP = new Double[60];
        valuesBQ = new Double[60];
        gridBR = new Double[60][60];
        gridBS = new Double[60][60];
        valuesBT = new Double[60];
        valuesBU = new Double[60];
        gridBV = new Double[60][60];
        textsBW = new String[60];
        textGridBX = new String[200][60];
        textsBY = new String[60];
        valuesBZ = new Double[60];
        valuesCa = new Double[60];
        valuesCb = new Double[60];
        valuesCc = new Double[60];
        valuesCd = new Double[60];
        gridCe = new Double[200][60];
        gridCf = new Double[200][60];
        valuesCg = new Double[60];
        gridCh = new Double[60][20];
        gridCi = new Double[60][20];
        gridCj = new Double[60][20];
        gridCk = new Double[60][20];
        gridCl = new Double[60][20];
        valuesCm = new Double[60];
        gridCn = new Double[60][20];
        gridCo = new Double[60][20];
        valuesCp = new Double[60];
        integersCq = new Integer[60];
        textGridCr = new String[60][11];
        defaultKey = "m1";
        floatsCI = new float[30];
        valuesCJ = new Double[30];
        valuesCK = new Double[30];
        valuesCL = new Double[30];
        valuesCM = new Double[30];
        floatsCN = new float[30];
        countCV = 0;
        textCZ = "";
    }

    // Parses a "degrees.mmss" value into decimal degrees.
    static Double parseCoordinate(String input) {
        Double.valueOf(0.0d);
        // Without a decimal point the input counts as whole degrees and gets ".0000" appended, so
        // "13" yields 13.0.
        int indexOf = input.indexOf(".");
        if (indexOf != -1) {
            if (indexOf + 1 <= input.length()) {
                // The cases fall through, so a fraction with n digits gets zeros until at least
                // four digits follow the point; a fraction that already has four or more digits
                // matches no case and stays as it is.
                switch (input.length() - indexOf - 1) {
                    case 0:
                        input = input + "0000";
                    case 1:
                        input = input + "000";
                    case 2:
                        input = input + "00";
                    case 3:
                        input = input + "0";
                        break;
                }
                indexOf = input.indexOf(".");
            }
        } else {
            input = input + ".0000";
            indexOf = input.indexOf(".");
        }
        // The part before the point is degrees, the next two digits are minutes over 60 and the
        // two after are seconds over 3600; any digits past the fourth are ignored. Example:
        // "13.4530" gives 13 + 45/60 + 30/3600 = 13.758333. Non-numeric pieces throw
        // NumberFormatException.
        return Double.valueOf(((double) Integer.parseInt(input.substring(0, indexOf))) + (((double) Integer.parseInt(input.substring(indexOf + 1, indexOf + 3))) / 60.0d) + (((double) Integer.parseInt(input.substring(indexOf + 3, indexOf + 5))) / 3600.0d));
    }

    // Computes the elevation, grid and combined scale factors for a grid position.
    static void computeScaleFactors(double northing, double easting) {
        // Subtracting 500000 from the easting in metres gives the distance from
        // the central meridian. The abs() changes nothing below, because every later use of this
        // distance is squared or raised to the fourth power.
        double l = Math.abs(easting - 500000.0d);
        // Dividing the northing in metres by the scaled
        // meridian radius gives the rectifying latitude in radians, which the series on the next
        // line turns into the footpoint latitude.
        double iM = northing / (6366680.292d * 0.9996d);
        // sinCos is sin·cos of the rectifying latitude, the common factor of the series correction
        // on the next line.
        double sinCos = Math.sin(iM) * Math.cos(iM);
        // The footpoint latitude is the rectifying latitude plus sinCos times a short polynomial
        // in cos²; it is the latitude whose meridian arc matches the northing.
        double footLat = iM + (0.004980458368d + 2.8876974E-5d * Math.pow(Math.cos(iM), 2.0d)
                + Math.pow(Math.cos(iM), 4.0d) * 2.29174E-7d + Math.pow(Math.cos(iM), 6.0d) * 2.107E-9d) * sinCos;
        // N has the form of the prime vertical radius a / √(1 − e² sin²φ) at the footpoint
        // latitude, with 6377276.34518 and 0.00663784663 in the places of a and e², scaled by
        // 0.9996 like the rest of the grid.
        double N = 6377276.34518d / Math.sqrt(1.0d - Math.pow(Math.sin(footLat), 2.0d) * 0.00663784663d) * 0.9996d;
        // eta2 is e′² cos²φ; 0.006682202063 equals 0.00663784663 / (1 − 0.00663784663), the second
        // eccentricity squared derived from the same e².
        double eta2 = 0.006682202063d * Math.pow(Math.cos(footLat), 2.0d);
        // H·(l/N)² is the leading latitude correction; tan is positive north of the equator, so
        // the point's latitude lies slightly below the footpoint latitude away from the central
        // meridian.
        double H = -0.5d * Math.tan(footLat) * (1.0d + eta2);
        double A = 0.0d * Math.abs(5.0d - 3.0d * Math.pow(Math.tan(footLat), 2.0d)
                + (1.0d - 9.0d * Math.pow(Math.tan(footLat), 2.0d)) * eta2 - 4.0d * Math.pow(eta2, 2.0d));
        double B0 = 61.0d + 90.0d * Math.pow(Math.tan(footLat), 2.0d) + 45.0d * Math.pow(Math.tan(footLat), 4.0d);
        double B = Math.abs(eta2 * (46.0d - 252.0d * Math.pow(Math.tan(footLat), 2.0d) - 90.0d * Math.pow(Math.tan(footLat), 4.0d))
                + B0) * 0.0d;
        // ratio2 is (l/N)²; for l = 100000 m and N ≈ 6.37e6 m it is about 2.5e-4, which keeps the
        // correction small.
        double ratio2 = Math.pow(l / N, 2.0d);
        // lat moves footLat by the ratio2 series built on H, and it is the latitude at which both
        // radii below are taken.
        double lat = Math.abs((B * ratio2 + A) * ratio2 + 1.0d) * (H * ratio2) + footLat;
        // rho has the form of the meridian radius of curvature a(1 − e²) / (1 − e² sin²φ)^1.5, and
        // nu on the next line the prime vertical radius; both are taken at lat and carry no 0.9996
        // scale.
        double rho = (1.0d - 0.00663784663d) * 6377276.34518d
                / Math.pow(1.0d - Math.pow(Math.sin(lat), 2.0d) * 0.00663784663d, 1.5d);
        double nu = 6377276.34518d / Math.sqrt(1.0d - 0.00663784663d * Math.pow(Math.sin(lat), 2.0d));
        meanRadius = Math.sqrt(rho * nu);
        // scaledRadius equals 0.9996 × meanRadius, the mean radius carried onto the grid, which
        // the grid factor terms divide by.
        double scaledRadius = Math.sqrt(nu * (Math.pow(0.9996d, 2.0d) * rho));
        // height is the height above the ellipsoid, and it must be non-null before
        // this runs. It is never initialised here, so unboxing a null throws NullPointerException.
        // Example: with a radius of about 6.37e6 m and a height of 100 m, the factor is about
        // 0.999984.
        elevationFactor = meanRadius / (meanRadius + height);
        // gridTerm is 1 + x²/(2R²), where x is the easting minus 500000 and R is scaledRadius;
        // squaring makes the side of the meridian irrelevant.
        double gridTerm = 1.0d + Math.pow(easting - 500000.0d, 2.0d) / (2.0d * Math.pow(scaledRadius, 2.0d));
        // The grid factor is 0.9996·(1 + x²/2R² + x⁴/24R⁴). At easting 500000 it is exactly
        // 0.9996; at easting 600000 with R ≈ 6.37e6 m it is about 0.9996 × 1.000123 ≈ 0.99972.
        gridScaleFactor = (Math.pow(easting - 500000.0d, 4.0d) / (Math.pow(scaledRadius, 4.0d) * 24.0d) + gridTerm) * 0.9996d;
        // Example: an elevation factor of 0.999984 times a grid factor of 0.99972 gives about
        // 0.99970, the ratio that turns a ground distance into a grid distance.
        combinedScaleFactor = elevationFactor * gridScaleFactor;
    }

    /**
     * Maps each single digit "0" to "9" to its own fixed 50-letter string, the reverse of
     * decodeDigit. Any other input, including an empty or multi-character string, returns null,
     * and a null input throws NullPointerException at the first equals call.
     */
    static String encodeDigit(String input) {
        String str = input.equals("9") ? "UGFDDKFLSIUJMSDNHSAKDIKFJVBVVCVVCCOLIKSDJMVNCBHDKF" : null;
        if (input.equals("0")) {
            str = "SAKSLODIKFJDNCMXZKLOMDSWEHUIOLGKFJUDIKMNHYRUJMNSDR";
        }
        if (input.equals("1")) {
            str = "SIOKMNHSKLMCBVGYUIKMJSDFRFGGLOKMJNHYTUIOKLDMNBDGHR";
        }
        if (input.equals("2")) {
            str = "GOLKMMKKXLOODLASDDSIRJNMCFGHGFFDGHOIKMNHJUYJKRLGFK";
        }
        if (input.equals("3")) {
            str = "HJMNHYUIOPLMJDFHYUIMNCVDRFGGHHOLKMASXMZEROKLTKGKKL";
        }
        if (input.equals("4")) {
            str = "ZIJUJKSLDFKMNHJYXCKODIUFJFGHGHPOLKMNHYWIKUJMXBNFKJ";
        }
        if (input.equals("5")) {
            str = "BJDKKFLDIKDDFOLDKFLDOSDFRGFGGFHGHGJGJJHKHHGFDFKFLD";
        }
        if (input.equals("6")) {
            str = "VDSDOFPLCMZXHKASIXKZSDKDSGLKMNXVZBASDFHJRTIOPLOKDF";
        }
        if (input.equals("7")) {
            str = "MDSDFSFDFDFGFGFGFDRYYUUYFPLOSDKMCVBFDEWQOIKLMJUTRF";
        }
        // The "8" case sits in the return expression and the other nine in the ifs above; an input
        // equals at most one digit, so the order of checks does not change the result.
        return input.equals("8") ? "JPOKJGFKLDLSLDOFLGKFURIFKOLKMNCBSDJFGKLOIKFJFKJHEF" : str;
    }

    /**
     * Returns a fixed weight for one character. Each lowercase letter, digit, uppercase letter and
     * "/" has its own branch, and any other string, including an empty or multi-character one,
     * gets 1253251. The starting value is always replaced because every branch assigns num. Some
     * characters share a weight, such as "p" and "6", or "y" and "Z".
     */
    static Long charWeightA(String key) {
        long num = 5696541;
        if (key.equals("/")) {
            num = 2698781;
        } else if (key.equals("a")) {
            num = 114581;
        } else if (key.equals("b")) {
            num = 2545851;
        } else if (key.equals("c")) {
            num = 33551;
        } else if (key.equals("d")) {
            num = 47751;
        } else if (key.equals("e")) {
            num = 5698561;
        } else if (key.equals("f")) {
            num = 6956461;
        } else if (key.equals("g")) {
            num = 5879791;
        } else if (key.equals("h")) {
            num = 6547651;
        } else if (key.equals("i")) {
            num = 7879871;
        } else if (key.equals("j")) {
            num = 8974651;
        } else if (key.equals("k")) {
            num = 9645651;
        } else if (key.equals("l")) {
            num = 1114641;
        } else if (key.equals("m")) {
            num = 12464781;
        } else if (key.equals("n")) {
            num = 1356451;
        } else if (key.equals("o")) {
            num = 5894561;
        } else if (key.equals("p")) {
            num = 5696541;
        } else if (key.equals("q")) {
            num = 65946461;
        } else if (key.equals("r")) {
            num = 6534651;
        } else if (key.equals("s")) {
            num = 6396451;
        } else if (key.equals("t")) {
            num = 59865661;
        } else if (key.equals("u")) {
            num = 7896551;
        } else if (key.equals("v")) {
            num = 96365451;
        } else if (key.equals("w")) {
            num = 7012441;
        } else if (key.equals("x")) {
            num = 5896641;
        } else if (key.equals("y")) {
            num = 12536541;
        } else if (key.equals("z")) {
            num = 69325461;
        } else if (key.equals("1")) {
            num = 25464551;
        } else if (key.equals("2")) {
            num = 3656641;
        } else if (key.equals("3")) {
            num = 6953651;
        } else if (key.equals("4")) {
            num = 6935541;
        } else if (key.equals("5")) {
            num = 458541;
        } else if (key.equals("6")) {
            num = 5696541;
        } else if (key.equals("7")) {
            num = 693651;
        } else if (key.equals("8")) {
            num = 255261;
        } else if (key.equals("9")) {
            num = 69351;
        } else if (key.equals("0")) {
            num = 58962121;
        } else if (key.equals("A")) {
            num = 118211;
        } else if (key.equals("B")) {
            num = 258121;
        } else if (key.equals("C")) {
            num = 338211;
        } else if (key.equals("D")) {
            num = 474121;
        } else if (key.equals("E")) {
            num = 564121;
        } else if (key.equals("F")) {
            num = 69421211;
        } else if (key.equals("G")) {
            num = 58421121;
        } else if (key.equals("H")) {
            num = 65412121;
        } else if (key.equals("I")) {
            num = 78478981;
        } else if (key.equals("J")) {
            num = 89421121;
        } else if (key.equals("K")) {
            num = 9645441;
        } else if (key.equals("L")) {
            num = 11134561;
        } else if (key.equals("M")) {
            num = 12435441;
        } else if (key.equals("N")) {
            num = 13534551;
        } else if (key.equals("O")) {
            num = 58934781;
        } else if (key.equals("P")) {
            num = 56939881;
        } else if (key.equals("Q")) {
            num = 65938781;
        } else if (key.equals("R")) {
            num = 65329651;
        } else if (key.equals("S")) {
            num = 63925441;
        } else if (key.equals("T")) {
            num = 59825441;
        } else if (key.equals("U")) {
            num = 78924561;
        } else if (key.equals("V")) {
            num = 963278851;
        } else if (key.equals("W")) {
            num = 70122541;
        } else if (key.equals("X")) {
            num = 58962641;
        } else if (key.equals("Y")) {
            num = 1253254461;
        } else if (key.equals("Z")) {
            num = 12536541;
        } else {
            num = 1253251;
        }
        // The boxed Long is unboxed when callers multiply it by a character position.
        return Long.valueOf(num);
    }

    /**
     * Inverse of encodeDigit: returns the digit whose string equals key exactly, with case
     * mattering, or null for any other key.
     */
    static String decodeDigit(String key) {
        String str = null;
        if (key.equals("UGFDDKFLSIUJMSDNHSAKDIKFJVBVVCVVCCOLIKSDJMVNCBHDKF")) {
            str = "9";
        }
        if (key.equals("SAKSLODIKFJDNCMXZKLOMDSWEHUIOLGKFJUDIKMNHYRUJMNSDR")) {
            str = "0";
        }
        if (key.equals("SIOKMNHSKLMCBVGYUIKMJSDFRFGGLOKMJNHYTUIOKLDMNBDGHR")) {
            str = "1";
        }
        if (key.equals("GOLKMMKKXLOODLASDDSIRJNMCFGHGFFDGHOIKMNHJUYJKRLGFK")) {
            str = "2";
        }
        if (key.equals("HJMNHYUIOPLMJDFHYUIMNCVDRFGGHHOLKMASXMZEROKLTKGKKL")) {
            str = "3";
        }
        if (key.equals("ZIJUJKSLDFKMNHJYXCKODIUFJFGHGHPOLKMNHYWIKUJMXBNFKJ")) {
            str = "4";
        }
        if (key.equals("BJDKKFLDIKDDFOLDKFLDOSDFRGFGGFHGHGJGJJHKHHGFDFKFLD")) {
            str = "5";
        }
        if (key.equals("VDSDOFPLCMZXHKASIXKZSDKDSGLKMNXVZBASDFHJRTIOPLOKDF")) {
            str = "6";
        }
        if (key.equals("MDSDFSFDFDFGFGFGFDRYYUUYFPLOSDKMCVBFDEWQOIKLMJUTRF")) {
            str = "7";
        }
        return key.equals("JPOKJGFKLDLSLDOFLGKFURIFKOLKMNCBSDJFGKLOIKFJFKJHEF") ? "8" : str;
    }

    // Builds a numeric code from position-weighted character sums of both keys and the count.
    static String computeCheckCode(int count, String key1, String key2) {
        // weightSum1 starts at 0 and weightSum2 at 3842. Each loop walks its key one character at
        // a time with a 1-based position and adds position × weight, so a key1 of "ab" adds
        // 1·charWeightA("a") + 2·charWeightA("b").
        long weightSum1 = 0L;
        long length1 = key1.length();
        long length2 = key2.length();
        long weightSum2 = 3842L;
        for (int i = 1; i <= length2; i++) {
            // i is an int and charWeightB returns a long, so the product is computed in long
            // arithmetic.
            weightSum2 += i * charWeightB(key2.substring(i - 1, i));
        }
        for (int i = 1; i <= length1; i++) {
            weightSum1 += i * charWeightA(key1.substring(i - 1, i));
        }
        // Folding the constants gives CC = weightSum2 + 192·count + 1102454078 and Count1 =
        // weightSum1 − count + 1845209388, so each unit of count adds 191 to their sum.
        long CC = weightSum2 + count * 192 + 264L + 1077918336L + 24535478L;
        long Count1 = weightSum1 - count + 105364L + 35L + 234L + 1845103755L;
        // The code is two decimal numbers joined with no separator, |S − 51| followed by |S −
        // 4531|, where S = Count1 + CC. For S = 10000 the result is "9949" followed by "5469",
        // giving "99495469".
        return Long.toString(Math.abs(Count1 + CC - 51L)) + Long.toString(Math.abs(Count1 + CC - 4531L));
    }

    // Builds a numeric code from position-weighted character sums of the key.
    static String computeCheckDigits(String key1) {
        // Both loops walk the same key and weight each character by its 1-based position: the
        // first with charWeightA into weightSum1, the second with charWeightB into weightSum2,
        // which starts at 52367.
        long weightSum1 = 0L;
        long length = key1.length();
        long weightSum2 = 52367L;
        for (int i = 1; i <= length; i++) {
            weightSum1 += i * charWeightA(key1.substring(i - 1, i));
        }
        for (int i = 1; i <= length; i++) {
            weightSum2 += i * charWeightB(key1.substring(i - 1, i));
        }
        // The constants fold to CC = weightSum2 − 5785 and Count1 = weightSum1 + 1330.
        long CC = weightSum2 + 288L + 24L + 4445L + 1812L - 12354L;
        long Count1 = weightSum1 - 456L + 440L + 35L + 2346L - 1035L;
        // The first part simplifies to |(CC − 51·Count1) / 1000| and the second to |(52·CC −
        // Count1) / 1000|; long division truncates toward zero before abs. For CC = 10000 and
        // Count1 = 100 the parts are "4" and "519", giving "4519".
        return Long.toString(Math.abs((Count1 + CC - 52L * Count1) / 1000L)) + Long.toString(Math.abs((CC * 51L + (CC - Count1)) / 1000L));
    }

    /**
     * A weight table for single characters, separate from charWeightA. The ifs are not chained,
     * but every key is distinct, so at most one matches; any unlisted string, including an empty
     * one, keeps 2393251.
     */
    static long charWeightB(String key) {
        long LM = 2393251;
        if (key.equals("a")) {
            LM = 1145812;
        }
        if (key.equals("b")) {
            LM = 22545851;
        }
        if (key.equals("c")) {
            LM = 335519;
        }
        if (key.equals("d")) {
            LM = 2247751;
        }
        if (key.equals("e")) {
            LM = 5656985;
        }
        if (key.equals("f")) {
            LM = 6956461;
        }
        if (key.equals("g")) {
            LM = 58797913;
        }
        if (key.equals("h")) {
            LM = 46547651;
        }
        if (key.equals("i")) {
            LM = 8787987;
        }
        if (key.equals("j")) {
            LM = 5974658;
        }
        if (key.equals("k")) {
            LM = 3645634;
        }
        if (key.equals("l")) {
            LM = 2114634;
        }
        if (key.equals("m")) {
            LM = 72464723;
        }
        if (key.equals("n")) {
            LM = 24564567;
        }
        if (key.equals("o")) {
            LM = 4894569;
        }
        if (key.equals("p")) {
            LM = 1296541;
        }
        if (key.equals("q")) {
            LM = 67346461;
        }
        if (key.equals("r")) {
            LM = 8924651;
        }
        if (key.equals("s")) {
            LM = 3429644;
        }
        if (key.equals("t")) {
            LM = 34665661;
        }
        if (key.equals("u")) {
            LM = 2396551;
        }
        if (key.equals("v")) {
            LM = 43265451;
        }
        if (key.equals("w")) {
            LM = 8122441;
        }
        if (key.equals("x")) {
            LM = 3216641;
        }
        if (key.equals("y")) {
            LM = 7636541;
        }
        if (key.equals("z")) {
            LM = 3225461;
        }
        if (key.equals("1")) {
            LM = 4364551;
        }
        if (key.equals("2")) {
            LM = 6756641;
        }
        if (key.equals("3")) {
            LM = 8953651;
        }
        if (key.equals("4")) {
            LM = 345541;
        }
        if (key.equals("5")) {
            LM = 3458541;
        }
        if (key.equals("6")) {
            LM = 2396541;
        }
        if (key.equals("7")) {
            LM = 676936;
        }
        if (key.equals("8")) {
            LM = 542552;
        }
        if (key.equals("9")) {
            LM = 3469351;
        }
        if (key.equals("0")) {
            LM = 75896213;
        }
        if (key.equals("A")) {
            LM = 5118217;
        }
        if (key.equals("B")) {
            LM = 455816;
        }
        if (key.equals("C")) {
            LM = 9882112;
        }
        if (key.equals("D")) {
            LM = 124121;
        }
        if (key.equals("E")) {
            LM = 575419;
        }
        if (key.equals("F")) {
            LM = 3421256;
        }
        if (key.equals("G")) {
            LM = 78421133;
        }
        if (key.equals("H")) {
            LM = 69412125;
        }
        if (key.equals("I")) {
            LM = 68478933;
        }
        if (key.equals("J")) {
            LM = 4542167;
        }
        if (key.equals("K")) {
            LM = 5345467;
        }
        if (key.equals("L")) {
            LM = 89134565;
        }
        if (key.equals("M")) {
            LM = 34435478;
        }
        if (key.equals("N")) {
            LM = 33534544;
        }
        if (key.equals("O")) {
            LM = 51934767;
        }
        if (key.equals("P")) {
            LM = 98939823;
        }
        if (key.equals("Q")) {
            LM = 4693432;
        }
        if (key.equals("R")) {
            LM = 76829643;
        }
        if (key.equals("S")) {
            LM = 23425441;
        }
        if (key.equals("T")) {
            LM = 87825441;
        }
        if (key.equals("U")) {
            LM = 32924561;
        }
        if (key.equals("V")) {
            LM = 6778851;
        }
        if (key.equals("W")) {
            LM = 98122541;
        }
        if (key.equals("X")) {
            LM = 12362641;
        }
        if (key.equals("Y")) {
            LM = 876532544;
        }
        if (key.equals("Z")) {
            LM = 3236541;
        }
        if (key.equals("/")) {
            LM = 5498781;
        }
        return LM;
    }

    // Splits an area in square metres into rai, ngan and square wa.
    public static String formatSquareMetresAsRaiNganWa(double squareMetres) {
        // 1600 m² per rai and 400 m² per ngan, with the remainder scaled to 100 wa per ngan. For
        // example, 2000 m² gives "01-01-0.00". A remainder that shows as 100.00 carries into the
        // ngan, and 4 ngan into the rai.
        int D_MW = (int) (squareMetres / 1600);
        int W = (int) ((squareMetres / 1600 - D_MW) * 4);
        double D = ((squareMetres / 1600 - D_MW) * 4 - W) * 100;
        // The carry tests the formatted string rather than the double, because a remainder such as
        // 99.996 would otherwise print as "100.00".
        if (formatHundredths.format(D).equals(formatHundredths.format(100))) {
            W++;
            D = 0.0d;
        }
        // W comes from truncating a value below 4, so it can only reach 4 through the carry above.
        if (W == 4) {
            D_MW++;
            W = 0;
        }
        // "00" pads to at least two digits, so 5 rai prints as "05" and 123 rai as "123".
        return formatTwoDigits.format(D_MW) + "-" + formatTwoDigits.format(W) + "-" + formatHundredths.format(D);
    }

    // Splits an area in square wa into rai, ngan and square wa.
    public static String formatWaAsRaiNganWa(double wa) {
        // 400 square wa per rai and 100 per ngan. For example, 650 gives "01-02-50.00". The wa
        // carry the same way as in formatSquareMetresAsRaiNganWa.
        int D_MW = (int) (wa / 400);
        int D = (int) ((wa / 400 - D_MW) * 4);
        double M = ((wa / 400 - D_MW) * 4 - D) * 100;
        // Example: 99.999 wa gives 0 rai, 0 ngan and 99.999 wa, which prints as "100.00", so the
        // carry turns the result into "00-01-0.00".
        if (formatHundredths.format(M).equals(formatHundredths.format(100))) {
            D++;
            M = 0.0d;
        }
        // D is at most 3 after truncation, so 4 is reachable only through the carry above.
        if (D == 4) {
            D_MW++;
            D = 0;
        }
        return formatTwoDigits.format(D_MW) + "-" + formatTwoDigits.format(D) + "-" + formatHundredths.format(M);
    }

    // Formats decimal degrees as "degrees.mmss".
    static String formatDegrees(double value) {
        // Truncation splits off whole degrees and then minutes. For example, 13.758333 gives d =
        // 13, m = 45 and s ≈ 30.0, printed as "13.4530", which parseCoordinate reads back to the
        // same value.
        int d = (int) value;
        int m = (int) ((value - d) * 60.0d);
        double s = (((value - d) * 60.0d) - m) * 60.0d;
        // Seconds that print as "60" once rounded to two integer digits carry into the minutes.
        if (formatTwoDigits.format(s).equals("60")) {
            m++;
            s = 0.0d;
        }
        // A minute pushed to 60 by the seconds carry moves into the degrees: 13.9999999 has
        // seconds printing "60", m rises from 59 to 60, and the result is "14.0000".
        if (m == 60) {
            m = 0;
            d++;
        }
        if (value == 0.0) {
            return "0.0000";
        }
        return formatInteger.format(d) + "." + formatTwoDigits.format(m) + formatTwoDigits.format(s);
    }

    /**
     * Splits the input with the same 1600 and 400 divisors as formatSquareMetresAsRaiNganWa,
     * stores a compact "rai-ngan-wa" string in resultText, and returns a phrase in Thai units that
     * names only the nonzero parts.
     */
    static String formatAreaText(double duration) {
        int W = (int) (duration / 1600);
        int D = (int) ((duration / 1600 - W) * 4);
        double Hour = (((duration / 1600) - W) * 4 - D) * 100;
        // As in the rai converters, the wa carry compares formatted strings, so a remainder that
        // rounds to "100.00" becomes one more ngan.
        if (formatTwoDecimals.format(Hour).equals(formatTwoDecimals.format(100))) {
            D += 1;
            Hour = 0.0d;

        }
        // D can only reach 4 through the carry above, and formatInteger prints it as "4", so this
        // matches D == 4.
        if (formatInteger.format(D).equals("4")) {
            W += 1;
            D = 0;
        }
        // Unlike formatSquareMetresAsRaiNganWa, rai and ngan are not padded here: an input of 1850
        // stores "1-0-62.50".
        resultText = Integer.toString(W) + "-" + Integer.toString(D) + "-" + formatTwoDecimals.format(Hour);
        // Each condition joins 0-or-1 flags with &, so it acts as a logical and over which of rai
        // (W), ngan (D) and wa (Hour) are zero. For 1850, W = 1, D = 0 and Hour = 62.5 match the
        // first case and return "1 ไร่  62.50 ตร.วา". When all three are zero the result is "0
        // ตร.วา", and when all are nonzero the last branch lists all three.
        return (((Hour != 0.0d) ? 1 : 0) & ((W != 0 ? 1 : 0) & (D == 0 ? 1 : 0))) != 0 ? Integer.toString(W) + " ไร่  " + formatTwoDecimals.format(Hour) + " ตร.วา" : (((Hour == 0.0d) ? 1 : 0) & ((W != 0 ? 1 : 0) & (D != 0 ? 1 : 0))) != 0 ? Integer.toString(W) + " ไร่  " + Integer.toString(D) + " งาน " : (((Hour != 0.0d) ? 1 : 0) & ((W == 0 ? 1 : 0) & (D != 0 ? 1 : 0))) != 0 ? Integer.toString(D) + " งาน " + formatTwoDecimals.format(Hour) + " ตร.วา" : (((Hour != 0.0d) ? 1 : 0) & ((W == 0 ? 1 : 0) & (D == 0 ? 1 : 0))) != 0 ? formatTwoDecimals.format(Hour) + " ตร.วา" : (((Hour == 0.0d) ? 1 : 0) & ((W == 0 ? 1 : 0) & (D != 0 ? 1 : 0))) != 0 ? Integer.toString(D) + " งาน" : (((Hour == 0.0d) ? 1 : 0) & ((W != 0 ? 1 : 0) & (D == 0 ? 1 : 0))) != 0 ? Integer.toString(W) + " ไร่ " : ((((D == 0) ? 1 : 0) & (W == 0 ? 1 : 0)) & (Hour == 0.0d ? 1 : 0)) != 0 ? formatInteger.format(Hour) + " ตร.วา" : Integer.toString(W) + " ไร่ " + Integer.toString(D) + " งาน " + formatTwoDecimals.format(Hour) + " ตร.วา";

    }
}
