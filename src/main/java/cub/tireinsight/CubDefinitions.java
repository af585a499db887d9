package cub.tireinsight;

/**
 * Holds every user-visible text as a separate constant named key_suffix, where the suffix picks
 * the language: Cht, Cn, En, Jp, De or Es. Not every key has all six suffixes. Cn appears only for
 * btnAuto, btnHand, btnQr, Confirm, Alert, Cancel, learnAlert and learnAlertAuto, so code that
 * picks a field by suffix finds nothing for Cn on any other key. All fields are static final and
 * initialised with literals, which makes them compile-time constants that javac copies into the
 * classes that read them. Changing a value therefore takes effect only after those classes are
 * recompiled too.
 */
public class CubDefinitions {
	/**
	 * kPaLo and kPaHi are the only numeric constants here: 180 and 300. kPaLo stays below kPaHi, a
	 * span of 120. As int constants they are inlined into callers like the strings.
	 */
	public static final int kPaLo = 180;
	public static final int kPaHi = 300;
	/************************************************************************************/
	/*************************************btn名稱********************************************/
	public static final String btnAuto_Cht = "洩壓學習";// Deflation Learning
	/**
	 * The three learning-button groups (btnAuto, btnHand, btnQr) are the only groups that open
	 * with all six languages. Their Cn texts end in "ID", which the other languages do not.
	 */
	public static final String btnAuto_Cn = "泄压学习ID";// Deflation Learning
	public static final String btnAuto_En = "Deflation Learning";// Deflation Learning
	public static final String btnAuto_Jp = "漏れ学習";// Deflation Learning
	public static final String btnAuto_De = "aktives Anlernen";// Deflation Learning
	public static final String btnAuto_Es = "Aprendizaje por desinflado";// Deflation Learning

	public static final String btnHand_Cht = "手動學習";// Manual Learning
	public static final String btnHand_Cn = "手动学习ID";// Manual Learning
	public static final String btnHand_En = "Manual Learning";// Manual Learning
	public static final String btnHand_Jp = "手動設定";// Manual Learning
	public static final String btnHand_De = "manuelles Anlernen";// Manual Learning
	public static final String btnHand_Es = "Aprendizaje manual";// Manual Learning

	public static final String btnQr_Cht = "QrCode學習";// QrCode
	public static final String btnQr_Cn = "QrCode学习ID";// QrCode
	public static final String btnQr_En = "QrCode Learning";// QrCode
	/**
	 * The Jp, De and Es QrCode buttons all hold the bare word "QrCode"; only Cht, Cn and En add a
	 * learning word.
	 */
	public static final String btnQr_Jp = "QrCode";// QrCode
	public static final String btnQr_De = "QrCode";// QrCode
	public static final String btnQr_Es = "QrCode";// QrCode
	/*************************************/


	/*************************************btn名稱********************************************/
	public static final String m1_Cht = "行車";// drive mode
	/**
	 * The menu labels m1 to m5 exist for Cht, En, Jp, De and Es only; there is no Cn variant for
	 * any of them.
	 */
	public static final String m1_En = "Drive";// drive mode
	public static final String m1_Jp = "ドライブ";// drive mode
	public static final String m1_De = "Fahren";// drive mode
	public static final String m1_Es = "Manejo";// drive mode

	public static final String m2_Cht = "設定";// SET
	public static final String m2_En = "Set";// SET
	/**
	 * m2_Jp and m2_Cht hold the same characters, and m2_De holds the same word as m2_En.
	 */
	public static final String m2_Jp = "設定";// SET
	public static final String m2_De = "Set";// SET
	public static final String m2_Es = "Ajuste";// SET

	public static final String m3_Cht = "調胎";// SWAP
	public static final String m3_En = "Change";// SWAP
	public static final String m3_Jp = "タイヤ交換";// SWAP
	public static final String m3_De = "Tausch";// SWAP
	public static final String m3_Es = "Cambio";// SWAP

	public static final String m4_Cht = "學習";// LEARN
	public static final String m4_En = "Learn";// LEARN
	public static final String m4_Jp = "ID 学習";// LEARN
	public static final String m4_De = "Lernen";// LEARN
	public static final String m4_Es = "Aprend";// LEARN

	public static final String m5_Cht = "關於";// ABOUT
	public static final String m5_En = "About";// ABOUT
	public static final String m5_Jp = "情報";// ABOUT
	public static final String m5_De = "Über";// ABOUT
	public static final String m5_Es = "Sobre";// ABOUT
	/*************************************/

	/****************************************Tire ID input prompts****************************************/
	public static final String TireMessage1_Cht = "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(1)ID:";
	/**
	 * TireMessage1 to TireMessage8 ask for a five-character sensor ID. The digit in the name is
	 * the tire number shown in parentheses at the end of the text, so TireMessage5 ends in "(5)".
	 */
	public static final String TireMessage2_Cht = "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(2)ID:";
	public static final String TireMessage3_Cht = "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(3)ID:";
	public static final String TireMessage4_Cht = "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(4)ID:";
	public static final String TireMessage5_Cht = "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(5)ID:";
	public static final String TireMessage6_Cht = "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(6)ID:";
	public static final String TireMessage7_Cht = "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(7)ID:";
	public static final String TireMessage8_Cht = "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(8)ID:";
	/**
	 * Two-digit names encode two things. The first digit is the tire number. The second digit is
	 * the accepted length: 6 means five or six characters, 7 means seven. For example,
	 * TireMessage27 asks for seven characters for tire (2). Only tires 1 and 2 have these
	 * variants, and all of them limit the characters to 0-9, A-F and a-f.
	 */
	public static final String TireMessage16_Cht = "請輸入0-9, A-F, a-f 五或六個英文加數字輪胎 (1) ID:";
	public static final String TireMessage17_Cht = "請輸入0-9, A-F, a-f 七個英文加數字輪胎 (1) ID:";
	public static final String TireMessage26_Cht = "請輸入0-9, A-F, a-f 五或六個英文加數字輪胎 (2) ID:";
	public static final String TireMessage27_Cht = "請輸入0-9, A-F, a-f 七個英文加數字輪胎 (2) ID:";

	public static final String TireMessage1_Jp = "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (1) ID:";
	public static final String TireMessage2_Jp = "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (2) ID:";
	public static final String TireMessage3_Jp = "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (3) ID:";
	public static final String TireMessage4_Jp = "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (4) ID:";
	public static final String TireMessage5_Jp = "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (5) ID:";
	public static final String TireMessage6_Jp = "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (6) ID:";
	public static final String TireMessage7_Jp = "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (7) ID:";
	public static final String TireMessage8_Jp = "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (8) ID:";
	public static final String TireMessage16_Jp= "0-9、A-F、a-fの五,六つの英数字を入力してください タイヤ (1) ID:";
	public static final String TireMessage17_Jp= "0-9、A-F、a-fの七つの英数字を入力してください タイヤ (1) ID:";
	public static final String TireMessage26_Jp= "0-9、A-F、a-fの五,六つの英数字を入力してください タイヤ (2) ID:";
	public static final String TireMessage27_Jp= "0-9、A-F、a-fの七つの英数字を入力してください タイヤ (2) ID:";

	public static final String TireMessage1_En = "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5. Tire (1) ID:";
	/**
	 * TireMessage2_En to TireMessage8_En put the full-width stop 。 after "last 5", while
	 * TireMessage1_En uses a plain ".". The texts therefore differ by more than the tire number.
	 */
	public static final String TireMessage2_En = "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (2) ID:";
	public static final String TireMessage3_En = "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (3) ID:";
	public static final String TireMessage4_En = "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (4) ID:";
	public static final String TireMessage5_En = "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (5) ID:";
	public static final String TireMessage6_En = "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (6) ID:";
	public static final String TireMessage7_En = "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (7) ID:";
	public static final String TireMessage8_En = "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (8) ID:";
	/**
	 * These four En texts end with a trailing space, so anything appended directly follows that
	 * space.
	 */
	public static final String TireMessage16_En= "Please enter five or six 0-9, A-F, a-f  characters Tire (1) ID: ";
	public static final String TireMessage17_En= "Please enter seven 0-9, A-F, a-f  characters Tire (1) ID: ";
	public static final String TireMessage26_En= "Please enter five or six 0-9, A-F, a-f  characters Tire (2) ID: ";
	public static final String TireMessage27_En= "Please enter seven 0-9, A-F, a-f  characters Tire (2) ID: ";

	public static final String TireMessage1_De = "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(1) ID:";
	public static final String TireMessage2_De = "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(2) ID:";
	public static final String TireMessage3_De = "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(3) ID:";
	public static final String TireMessage4_De = "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(4) ID:";
	public static final String TireMessage5_De = "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(5) ID:";
	public static final String TireMessage6_De = "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(6) ID:";
	public static final String TireMessage7_De = "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(7) ID:";
	public static final String TireMessage8_De = "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(8) ID:";
	public static final String TireMessage16_De= "Bitte geben Sie die fünf,sechs Zahlen/Buchstaben ein (0-9, A-F, a-f) Rad(1) ID:";
	public static final String TireMessage17_De= "Bitte geben Sie die sieben Zahlen/Buchstaben ein (0-9, A-F, a-f) Rad(1) ID:";
	public static final String TireMessage26_De= "Bitte geben Sie die fünf,sechs Zahlen/Buchstaben ein (0-9, A-F, a-f) Rad(2) ID:";
	public static final String TireMessage27_De= "Bitte geben Sie die sieben Zahlen/Buchstaben ein (0-9, A-F, a-f) Rad(2) ID:";

	public static final String TireMessage1_Es = "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (1):";
	public static final String TireMessage2_Es = "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (2):";
	public static final String TireMessage3_Es = "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (3):";
	public static final String TireMessage4_Es = "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (4):";
	public static final String TireMessage5_Es = "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (5):";
	public static final String TireMessage6_Es = "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (6):";
	public static final String TireMessage7_Es = "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (7):";
	public static final String TireMessage8_Es = "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (8):";
	/**
	 * The Es variants end with "(1)" or "(2)" and no colon, unlike the other languages, which end
	 * in "ID:".
	 */
	public static final String TireMessage16_Es= "Por favor introduzca cinco,seis caracteres (0-9,A-F,a-f) para la ID del Neumático (1)";
	public static final String TireMessage17_Es= "Por favor introduzca siete caracteres (0-9,A-F,a-f) para la ID del Neumático (1)";
	public static final String TireMessage26_Es= "Por favor introduzca cinco,seis caracteres (0-9,A-F,a-f) para la ID del Neumático (2)";
	public static final String TireMessage27_Es= "Por favor introduzca siete caracteres (0-9,A-F,a-f) para la ID del Neumático (2)";

	public static final String TireTitle1_Cht = "輪胎 1 輸入";//Input of Tire 1's ID
	/**
	 * The digit in each TireTitle name matches the tire number in its text, from 1 to 8.
	 */
	public static final String TireTitle2_Cht = "輪胎 2 輸入";//Input of Tire 2's ID
	public static final String TireTitle3_Cht = "輪胎 3 輸入";//Input of Tire 3's ID
	public static final String TireTitle4_Cht = "輪胎 4 輸入";//Input of Tire 4's ID
	public static final String TireTitle5_Cht = "輪胎 5 輸入";//Input of Tire 5's ID
	public static final String TireTitle6_Cht = "輪胎 6 輸入";//Input of Tire 6's ID
	public static final String TireTitle7_Cht = "輪胎 7 輸入";//Input of Tire 7's ID
	public static final String TireTitle8_Cht = "輪胎 8 輸入";//Input of Tire 8's ID

	public static final String TireTitle1_En = "Tire 1 ID Input";//Input of Tire 1's ID
	public static final String TireTitle2_En = "Tire 2 ID Input";//Input of Tire 2's ID
	public static final String TireTitle3_En = "Tire 3 ID Input";//Input of Tire 3's ID
	public static final String TireTitle4_En = "Tire 4 ID Input";//Input of Tire 4's ID
	public static final String TireTitle5_En = "Tire 5 ID Input";//Input of Tire 5's ID
	public static final String TireTitle6_En = "Tire 6 ID Input";//Input of Tire 6's ID
	public static final String TireTitle7_En = "Tire 7 ID Input";//Input of Tire 7's ID
	public static final String TireTitle8_En = "Tire 8 ID Input";//Input of Tire 8's ID

	public static final String TireTitle1_Jp = "タイヤ1入力";// Input of Tire 1's ID
	public static final String TireTitle2_Jp = "タイヤ2入力";// Input of Tire 2's ID
	public static final String TireTitle3_Jp = "タイヤ3入力";// Input of Tire 3's ID
	public static final String TireTitle4_Jp = "タイヤ4入力";// Input of Tire 4's ID
	public static final String TireTitle5_Jp = "タイヤ5入力";// Input of Tire 5's ID
	public static final String TireTitle6_Jp = "タイヤ6入力";// Input of Tire 6's ID
	public static final String TireTitle7_Jp = "タイヤ7入力";// Input of Tire 7's ID
	public static final String TireTitle8_Jp = "タイヤ8入力";// Input of Tire 8's ID

	public static final String TireTitle1_De = "Rad 1 ID Eingabe";// Input of Tire 1's ID
	public static final String TireTitle2_De = "Rad 2 ID Eingabe";// Input of Tire 2's ID
	public static final String TireTitle3_De = "Rad 3 ID Eingabe";// Input of Tire 3's ID
	public static final String TireTitle4_De = "Rad 4 ID Eingabe";// Input of Tire 4's ID
	public static final String TireTitle5_De = "Rad 5 ID Eingabe";// Input of Tire 5's ID
	public static final String TireTitle6_De = "Rad 6 ID Eingabe";// Input of Tire 6's ID
	public static final String TireTitle7_De = "Rad 7 ID Eingabe";// Input of Tire 7's ID
	public static final String TireTitle8_De = "Rad 8 ID Eingabe";// Input of Tire 8's ID

	public static final String TireTitle1_Es = "Introduzca la ID del Neumático 1";// Input of Tire 1's ID
	public static final String TireTitle2_Es = "Introduzca la ID del Neumático 2";// Input of Tire 2's ID
	public static final String TireTitle3_Es = "Introduzca la ID del Neumático 3";// Input of Tire 3's ID
	public static final String TireTitle4_Es = "Introduzca la ID del Neumático 4";// Input of Tire 4's ID
	public static final String TireTitle5_Es = "Introduzca la ID del Neumático 5";// Input of Tire 5's ID
	public static final String TireTitle6_Es = "Introduzca la ID del Neumático 6";// Input of Tire 6's ID
	public static final String TireTitle7_Es = "Introduzca la ID del Neumático 7";// Input of Tire 7's ID
	public static final String TireTitle8_Es = "Introduzca la ID del Neumático 8";// Input of Tire 8's ID

	public static final String permissionsRequest_Cht= "權限要求"; // Permissions request
	/**
	 * For permissionsRequest, enableBluetoothAndGPS, enableBluetooth, enableGPS, isEnableGPS and
	 * warningPermissionsAccess, only Cht is translated. Jp, De and Es repeat the _En text exactly.
	 */
	public static final String permissionsRequest_En= "Permissions request"; // Permissions request
	public static final String permissionsRequest_Jp= "Permissions request"; // Permissions request
	public static final String permissionsRequest_De= "Permissions request"; // Permissions request
	public static final String permissionsRequest_Es= "Permissions request"; // Permissions request

	public static final String enableBluetoothAndGPS_Cht = "請啟用 Bluetooth 和 GPS 功能!!"; // Please Enable Bluetooth and GPS
	public static final String enableBluetoothAndGPS_En = "Please enable Bluetooth and GPS!!"; // Please Enable Bluetooth and GPS
	public static final String enableBluetoothAndGPS_Jp = "Please enable Bluetooth and GPS!!"; // Please Enable Bluetooth and GPS
	public static final String enableBluetoothAndGPS_De = "Please enable Bluetooth and GPS!!"; // Please Enable Bluetooth and GPS
	public static final String enableBluetoothAndGPS_Es = "Please enable Bluetooth and GPS!!"; // Please Enable Bluetooth and GPS

	public static final String enableBluetooth_Cht = "請啟用 Bluetooth 功能"; // Please Enable Bluetooth function
	public static final String enableBluetooth_En = "Please enable Bluetooth!!"; // Please Enable Bluetooth function
	public static final String enableBluetooth_Jp = "Please enable Bluetooth!!"; // Please Enable Bluetooth function
	public static final String enableBluetooth_De = "Please enable Bluetooth!!"; // Please Enable Bluetooth function
	public static final String enableBluetooth_Es = "Please enable Bluetooth!!"; // Please Enable Bluetooth function

	public static final String enableGPS_Cht = "請啟用 GPS 功能"; // Please Enable GPS function
	public static final String enableGPS_En = "Please enable GPS!!"; // Please Enable GPS function
	public static final String enableGPS_Jp = "Please enable GPS!!"; // Please Enable GPS function
	public static final String enableGPS_De = "Please enable GPS!!"; // Please Enable GPS function
	public static final String enableGPS_Es = "Please enable GPS!!"; // Please Enable GPS function

	public static final String isEnableGPS_Cht ="啟用 GPS 功能? 啟用才能正常使用此 APP"; // Enable GPS function? Enabled to use this APPs.
	/**
	 * isEnableGPS_Cht also says the app needs GPS enabled to work; the other languages only ask
	 * "Enable GPS?".
	 */
	public static final String isEnableGPS_En ="Enable GPS?"; // Enable GPS function? Enabled to use this APPs.
	public static final String isEnableGPS_Jp ="Enable GPS?"; // Enable GPS function? Enabled to use this APPs.
	public static final String isEnableGPS_De ="Enable GPS?"; // Enable GPS function? Enabled to use this APPs.
	public static final String isEnableGPS_Es ="Enable GPS?"; // Enable GPS function? Enabled to use this APPs.

	public static final String warningPermissionsAccess_Cht ="請授予權限，APP 才能正常使用"; // Please grant permissions for the App to work properly.
	public static final String warningPermissionsAccess_En ="Please grant permissions for the App to work properly."; // Please grant permissions for the App to work properly.
	public static final String warningPermissionsAccess_Jp ="Please grant permissions for the App to work properly."; // Please grant permissions for the App to work properly.
	public static final String warningPermissionsAccess_De ="Please grant permissions for the App to work properly."; // Please grant permissions for the App to work properly.
	public static final String warningPermissionsAccess_Es ="Please grant permissions for the App to work properly."; // Please grant permissions for the App to work properly.

	public static final String idErr_Cht = "ID輸入錯誤";//Input Error
	public static final String idErr_En = "ID Input Error";//Input Error
	public static final String idErr_Jp = "ID入力エラー";//Input Error
	public static final String idErr_De = "ID Eingabefehler";//Input Error
	public static final String idErr_Es = "Error de entrada";//Input Error

	public static final String idRep_Cht = "ID重複";//ID repeat
	public static final String idRep_En = "ID repeat";//ID repeat
	public static final String idRep_Jp = "IDリピート";//ID repeat
	public static final String idRep_De = "ID-Wiederholung";// "ID repeat
	public static final String idRep_Es = "Identificación de repetición";// "ID repeat

	public static final String idupdSucc_Cht = "Sensor ID 更新成功。";// Sensor ID updated successfully.
	/**
	 * Many texts end with the full-width stop 。 even in Latin-script languages: idupdSucc,
	 * inPutOFR, learnAlert, lowGthi, failChg, succChg, namecarErr and reCarm among them. Searching
	 * or splitting these on "." will not find the sentence end.
	 */
	public static final String idupdSucc_En = "Sensor ID updated successfully。";// Sensor ID updated successfully.
	public static final String idupdSucc_Jp = "センサーIDは正常に更新。";// Sensor ID updated successfully.
	public static final String idupdSucc_De = "Sensor ID erfolgreich aktualisiert。";// Sensor ID updated successfully.
	public static final String idupdSucc_Es = "ID de Sensor está actualizada correctamente。";// Sensor ID updated successfully.

	/******************************各 APP 文字定義，中文(code：cht)、英文(code：en)、簡體(code：cn)、日文(code：jp)*******************************/
	public static final String bleMonSys_En = "Bluetooth tire pressure monitoring system";// Bluetooth tire pressure monitoring system
	/**
	 * bleMonSys and rap have no Cn variant; their fields are listed En first rather than Cht
	 * first.
	 */
	public static final String bleMonSys_Cht = "藍芽胎壓監測系統";// Bluetooth tire pressure monitoring system
	public static final String bleMonSys_De = "Bluetooth Reifendruckkontrollsystem";// Bluetooth tire pressure monitoring system
	public static final String bleMonSys_Es = "Sistema de monitoreo de presión de neumáticos Bluetooth";// Bluetooth tire pressure monitoring system
	public static final String bleMonSys_Jp = "Bluetoothのタイヤ空気圧監視システム";// Bluetooth tire pressure monitoring system
	public static final String rap_En = "Warning of rapid deflation of tire pressure";// Warning of rapid deflation of tire pressure Warning
	public static final String rap_Cht = "快速洩壓異常告警";// Warning of rapid deflation of tire pressure Warning
	public static final String rap_De = "Warnung, rapider Reifendruckverlust";// Warning of rapid deflation of tire pressure warning
	public static final String rap_Es = "Alarma de anormalidad por desinflado rápido";// Warning of rapid deflation of tire pressure warning
	public static final String rap_Jp = "快速空気圧漏れの異常警告";// Warning of rapid deflation of tire pressure warning



	/**
	 * press and temp exist for Jp, En, De, Es and Cht only.
	 */
	public static final String press_Jp = "空気圧異常";// Tire Pressure alert
	public static final String temp_Jp = "タイヤ温度異常";// Tire Temperature alert

	public static final String press_En = "Pressure Alarm";// Tire Pressure alert
	public static final String temp_En = "Temperature Alarm";// Tire Temperature alert

	public static final String press_De = "Druckwarnung";// Tire Pressure alert
	public static final String temp_De = "Temperaturalarm";// Tire Temperature alert

	public static final String press_Es = "Alarma de presión anormal";// Tire Pressure alert
	public static final String temp_Es = "Alarma de temperatura anormal";// Tire Temperature alert

	public static final String press_Cht = "胎壓異常";// Tire Pressure alert
	public static final String temp_Cht = "胎溫異常";// Tire Temperature alert

	public static final String Camera_Jp = "カメラ";// Camera
	public static final String Camera_En = "Camera";// Camera
	public static final String Camera_De = "Kamera";// Camera
	public static final String Camera_Es = "Cámara";// Camera
	public static final String Camera_Cht = "相機";// Camera

	public static final String Gallery_Jp = "ギャラリー";// Gallery
	public static final String Gallery_En = "Gallery";//Gallery
	public static final String Gallery_De = "Bildgalerie";//Gallery
	public static final String Gallery_Es = "Galería";//Gallery
	public static final String Gallery_Cht = "圖庫";//Gallery

	public static final String Options_Jp = "オプション";//Options
	public static final String Options_En = "Options";//Options
	public static final String Options_De = "Optionen";//Options
	public static final String Options_Es = "Opciones";//Options
	public static final String Options_Cht = "選項";//Options

	public static final String Default_Jp = "初期値";//Default Settings
	public static final String Default_En = "Default Settings";//Default Settings
	public static final String Default_De = "Grundeinstellungen";//Default Settings
	public static final String Default_Es = "Restablecer";//Default Settings
	public static final String Default_Cht = "原廠設定值";//Default Settings

	public static final String Addcar_Jp = "新車";//New vehicle
	public static final String Addcar_En = "New vehicle";//New vehicle
	public static final String Addcar_De = "Neues Fahrzeug";//New vehicle
	public static final String Addcar_Es = "Añadir nuevo vehículo";//New vehicle
	public static final String Addcar_Cht = "新增車輛";//New vehicle

	public static final String Garage_Jp = "ガレージ";//Garage
	public static final String Garage_En = "Garage";//Garage
	public static final String Garage_De = "Werkstatt";//Garage
	public static final String Garage_Es = "Garaje";//Garage
	public static final String Garage_Cht = "車庫";//Garage

	public static final String Front_Jp = "前輪";//Front
	public static final String Front_En = "Front";//Front
	public static final String Front_De = "Vorne";//Front
	public static final String Front_Es = "delantero";//Front
	public static final String Front_Cht = "前輪";//Front

	public static final String Rear_Jp = "後輪";//Rear
	public static final String Rear_En = "Rear";//Rear
	public static final String Rear_De = "Hinten";//Rear
	public static final String Rear_Es = "trasero";//Rear
	public static final String Rear_Cht = "後輪";//Rear

	public static final String Auto_Jp = "学習中";//Proceeding
	public static final String Auto_En = "Proceeding";//Proceeding
	public static final String Auto_De = "Prozess fortschreitend";//Proceeding
	public static final String Auto_Es = "Programando";//Proceeding
	public static final String Auto_Cht = "學習中";//Proceeding

	public static final String Save_Jp = "セーブ";//Save
	public static final String Save_En = "Save";//Save
	public static final String Save_De = "speichern";//Save
	public static final String Save_Es = "Guardar";//Save
	public static final String Save_Cht = "儲存";//Save

	public static final String Confirm_Jp = "確認してください";//Please Confirm

	public static final String Confirm_En = "Confirm";//Please Confirm

	public static final String Confirm_De = "Bestätigen";//Please Confirm

	public static final String Confirm_Es = "Confirmar";//Please Confirm

	public static final String Confirm_Cht = "確認";//Please Confirm
	/**
	 * Confirm is one of the few keys with a Cn variant; Confirm_Jp is a full request to confirm,
	 * while the others are the single word.
	 */
	public static final String Confirm_Cn = "确认";//Please Confirm
	public static final String nameCar_Jp = "あなたの車に名前を付けてください";//Name the car
	public static final String nameCar_En = "Have a name for vehicle";

	//Name the car
	public static final String nameCar_De = "Bitte benennen Sie Ihr Fahrzeug";//Name the car

	public static final String nameCar_Es = "Por favor nombre su vehículo";//Name the car
	public static final String nameCar_Cht = "請命名你(妳)的車子";//Name the car

	public static final String setCar_Jp = "新しい車のための圧力と温度の値を設定しますか？";//Set current values of pressure and temperature
	public static final String setCar_De = "Wollen Sie die Druck und Temperaturgrenzen festlegen?";//Set current values of pressure and temperature
	public static final String setCar_En = "Set the monitored tire pressure/temperature value?";//Set current values of pressure and temperature
	public static final String setCar_Es = "¿Establecer el valor de la presión / temperatura monitoreada?";//Set current values of pressure and temperature
	public static final String setCar_Cht = "你(妳)要設定新車的胎壓胎溫監測值嗎?";//Set current values of pressure and temperature

	public static final String carFlate_Jp = "標準タイヤ空気圧に戻すことを忘れないでください!";//Reminder to inflate the tires back to standard pressure
	public static final String carFlate_De = "Nach dem Anlernen die Reifen zum korrekten Druck auffüllen!";//Reminder to inflate the tires back to standard pressure
	public static final String carFlate_En = "Remember to inflate the tires back to the standard pressure  value!";//Reminder to inflate the tires back to standard pressure
	public static final String carFlate_Es = "Recuerde inflar de nuevo los neumáticos al valor estándar de presión!";//Reminder to inflate the tires back to standard pressure
	public static final String carFlate_Cht = "請記得將輪胎充氣回到標準胎壓!";//Reminder to inflate the tires back to standard pressure
	public static final String carLock_Jp = "車両のロック";//Locking the car
	public static final String carLock_De = "Standardanzeige";//Locking the car
	public static final String carLock_En = "Default Display";//Locking the car
	public static final String carLock_Es = "Cerradura de vehículo";//Locking the car
	public static final String carLock_Cht = "車輛鎖定";//Locking the car

	public static final String TempUnit_Jp = "温度単位設定:";// Temperature measuring unit setting
	public static final String TempUnit_En = "Temperature Unit Setting:";// Temperature measuring unit setting
	public static final String TempUnit_De = "Temperatureinheit einstellen:";// Temperature measuring unit setting
	public static final String TempUnit_Es = "Ajuste de unidades de temperatura:";// Temperature measuring unit setting
	public static final String TempUnit_Cht = "溫度單位設定:";// Temperature measuring unit setting

	public static final String PressUnit_Jp = "圧力単位設定:";// Pressure measuring unit setting
	public static final String PressUnit_En = "Pressure Unit Setting:";// Pressure measuring unit setting
	public static final String PressUnit_De = "Druckeinheit einstellen:";// Pressure measuring unit setting
	public static final String PressUnit_Es = "Ajuste de unidades de presión neumática:";// Pressure measuring unit setting
	public static final String PressUnit_Cht = "壓力單位設定:";// Pressure measuring unit setting


	/**
	 * Despite the tmp prefix, tmpMEntrHR and tmpMEntrLR label the upper and lower tire pressure
	 * values, not temperatures.
	 */
	public static final String tmpMEntrHR_Jp = "高い圧力限界:";// Upper Tire Pressure
	public static final String tmpMEntrHR_En = "Upper Tire Pressure:";// Upper Tire Pressure
	public static final String tmpMEntrHR_De = "Obere Druckgrenze:";// Upper Tire Pressure
	public static final String tmpMEntrHR_Es = "Valor de alta presión de neumático:";// Upper Tire Pressure
	public static final String tmpMEntrHR_Cht = "高胎壓值:";// Upper Tire Pressure

	public static final String tmpMEntrLR_Jp = "低い圧力限界:";// Lower Tire Pressure
	public static final String tmpMEntrLR_En = "Lower Tire Pressure:";// Lower Tire Pressure
	public static final String tmpMEntrLR_De = "Untere Druckgrenze:";// Lower Tire Pressure
	public static final String tmpMEntrLR_Es = "Valor de baja presión de neumático:";// Lower Tire Pressure
	public static final String tmpMEntrLR_Cht = "低胎壓值:";// Lower Tire Pressure

	public static final String ranPress_Jp = "空気圧監視範囲設定:";// Monitored pressure range setting
	public static final String ranPress_En = "Monitored Pressure Range Setting:";// Monitored pressure range setting
	public static final String ranPress_De = "Angezeigte Druckgrenzen einstellen:";// Monitored pressure range setting
	public static final String ranPress_Es = "Ajuste de rango de presión monitoreada:";// Monitored pressure range setting
	public static final String ranPress_Cht = "胎壓監測範圍設定:";// Monitored pressure range setting

	public static final String pressMEntr_Jp = "圧力監視入力:";// Monitored pressure range setting
	public static final String pressMEntr_En = "Monitored Tire Pressure Value Range Setting:";// Monitored pressure range setting
	/**
	 * pressMEntr_De is the bare word "Druckgrenze" with no trailing colon, unlike the other label
	 * texts in this block.
	 */
	public static final String pressMEntr_De = "Druckgrenze";// Monitored pressure range setting
	public static final String pressMEntr_Es = "Ajuste de rango de presión monitoreada:";// Monitored pressure range setting
	public static final String pressMEntr_Cht = "胎壓監測範圍設定:";// Monitored pressure range setting

	/**
	 * tmpMEntr and uTemp are the temperature labels; the pressure ones are tmpMEntrHR, tmpMEntrLR,
	 * ranPress and pressMEntr.
	 */
	public static final String tmpMEntr_Jp = "温度監視入力:";// Monitored temperature value setting
	public static final String tmpMEntr_En = "Monitored Tire Temperature Value Setting:";// Monitored temperature value setting
	public static final String tmpMEntr_De = "Temperaturgrenze:";// Monitored temperature value setting
	public static final String tmpMEntr_Es = "Ajuste del valor de la temperatura monitoreada:";// Monitored temperature value setting
	public static final String tmpMEntr_Cht = "胎溫監測值設定:";// Monitored temperature value setting

	public static final String uTemp_Jp = "タイヤ温度上限設定:";// Set upper limit
	public static final String uTemp_En = "Upper Temperature Value Setting:";// Set upper limit
	public static final String uTemp_De = "oberen Temperaturwert einstellen:";// Set upper limit
	public static final String uTemp_Es = "Ajuste del valor de la temperatura máxima:";// Set upper limit
	public static final String uTemp_Cht = "輪胎溫度上限設定:";// Set upper limit


	public static final String vs_Jp = "値の設定";//Unit and Monitored Value Setting
	public static final String vs_En = "Unit and Monitored Value Setting";//Unit and Monitored Value Setting
	public static final String vs_De = "Einstellungen/Set";//Unit and Monitored Value Setting
	public static final String vs_Es = "Ajuste de Unidad y Rango";//Unit and Monitored Value Setting
	public static final String vs_Cht = "單位及監測值設定";//Unit and Monitored Value Setting

	public static final String inPutErr_Jp = "入力エラー";//Input error
	public static final String inPutErr_En = "input error";//Input error
	public static final String inPutErr_De = "Eingabefehler";//Input error
	public static final String inPutErr_Es = "Error de entrada";//Input error
	public static final String inPutErr_Cht = "輸入錯誤";//Input error

	public static final String inPutOFR_Jp = "範囲外の入力。";//Input out of range
	public static final String inPutOFR_En = "Input out of range。";//Input out of range
	public static final String inPutOFR_De = "Eingang außerhalb des Bereichs。";//Input out of range
	public static final String inPutOFR_Es = "Valor de entrada fuera de rango。";//Input out of range
	public static final String inPutOFR_Cht = "輸入超出範圍。";//Input out of range


	/***************combination of APP message**************************/
	public static final String Alert_En = "Warning Message!";//Warning Message
	/**
	 * Alert has a Cn variant, which is shorter than Alert_Cht.
	 */
	public static final String Alert_Es = "Advertencia!";//Warning Message
	public static final String Alert_De = "ACHTUNG!";//Warning Message
	public static final String Alert_Jp = "警告情報！";//Warning Message
	public static final String Alert_Cht = "警告訊息!";//Warning Message

	public static final String Alert_Cn = "警告!";//Warning Message
	/**
	 * In pressTooHigh, pressTooLow and tempTooHigh only Cht is translated; Es, De and Jp repeat
	 * the English text. No tempTooLow key is defined.
	 */
	public static final String pressTooHigh_En = "Pressure High";//Inflation Alert
	public static final String pressTooHigh_Es = "Pressure High";//Inflation Alert
	public static final String pressTooHigh_De = "Pressure High";//Inflation Alert
	public static final String pressTooHigh_Jp = "Pressure High";//Inflation Alert
	public static final String pressTooHigh_Cht = "胎壓過高";//Inflation Alert
	public static final String pressTooLow_En = "Pressure Low";//Deflation Alert
	public static final String pressTooLow_Es = "Pressure Low";//Deflation Alert
	public static final String pressTooLow_De = "Pressure Low";//Deflation Alert
	public static final String pressTooLow_Jp = "Pressure Low";//Deflation Alert
	public static final String pressTooLow_Cht = "胎壓過低";//Deflation Alert
	public static final String tempTooHigh_En = "Temperature High";//Over heat Temperature Alert
	public static final String tempTooHigh_Es = "Temperature High";//Over heat Temperature Alert
	public static final String tempTooHigh_De = "Temperature High";//Over heat Temperature Alert
	public static final String tempTooHigh_Jp = "Temperature High";//Over heat Temperature Alert
	public static final String tempTooHigh_Cht = "胎溫過高";//Over heat Temperature Alert

	public static final String Cancel_Cht = "取消";//取消
	/**
	 * Cancel_Cn and Cancel_Cht hold the same characters.
	 */
	public static final String Cancel_Cn = "取消";//取消
	public static final String Cancel_En = "Cancel";
	public static final String Cancel_Jp = "キャンセル";//取消
	public static final String Cancel_De = "Abbrechen";//取消
	public static final String Cancel_Es = "Cancelar";//取消

	public static final String Exit_Cht = "離開";//離開
	public static final String Exit_En = "Exit";//離開
	public static final String Exit_Jp = "退出";//離開
	public static final String Exit_De = "Zurück";//離開
	public static final String Exit_Es = "Salir";//離開

	public static final String end_Cht = "結束";//Close
	public static final String end_En = "Close";//Close
	public static final String end_Jp = "末尾";//Close
	public static final String end_De = "Schließen";//Close
	public static final String end_Es = "Cerrar";//Close

	public static final String loading_En = "Loading";//Loading
	/**
	 * loading_Cht and pleaseWait_Cht start with a leading space that the other languages lack, so
	 * trimming or exact matching treats them differently.
	 */
	public static final String loading_Cht = " 載入中";//Loading
	public static final String loading_Jp = "Loading";//Loading
	public static final String loading_De = "Loading";//Loading
	public static final String loading_Es = "Loading";//Loading

	public static final String detecting_En = "Detecting...";//Detecting...
	public static final String detecting_Cht = "檢測中...";//Detecting...
	/**
	 * detecting is translated only for Cht; Jp, De and Es repeat "Detecting...".
	 */
	public static final String detecting_Jp = "Detecting...";//Detecting...
	public static final String detecting_De = "Detecting...";//Detecting...
	public static final String detecting_Es = "Detecting...";//Detecting...

	public static final String pleaseWait_En = "Please wait..";//Please wait..
	public static final String pleaseWait_Cht = " 請稍候...";//Please wait..
	public static final String pleaseWait_Jp = "Please wait..";//Please wait..
	public static final String pleaseWait_De = "Please wait..";//Please wait..
	public static final String pleaseWait_Es = "Please wait..";//Please wait..

	/**
	 * yes_En and no_En are all lowercase, while the other languages capitalise where their script
	 * allows.
	 */
	public static final String yes_En = "yes";//是
	public static final String yes_Jp = "はい";//是
	public static final String yes_De = "Ja";//是
	public static final String yes_Es = "Sí";//是
	public static final String yes_Cht = "是";//是

	public static final String no_En = "no";//否
	public static final String no_Cht = "否";//否
	public static final String no_Jp = "いいえ";//否
	public static final String no_De = "Nein";//否
	public static final String no_Es = "No";//否

	public static final String Confirm_Exit_Cht = "確定要離開?";//Confirm the exit?
	public static final String Confirm_Exit_En = "Do you want to leave?";//Confirm the exit?
	public static final String Confirm_Exit_Jp = "残すことを決定？";//Confirm the exit?
	public static final String Confirm_Exit_De = "Möchten Sie die App verlassen?";//Confirm the exit?
	public static final String Confirm_Exit_Es = "¿Está seguro que desea salir?";//Confirm the exit?

	public static final String learnAlert_Cht = "請確認車輛是靜止狀態，行駛中請勿操作此功能。";//ensure vehicle is at stopping state , please don't operate this function.
	/**
	 * learnAlert and learnAlertAuto both have Cn variants. learnAlertAuto_Cn holds the same text
	 * as learnAlert_Cn.
	 */
	public static final String learnAlert_Cn = "请确认车辆是静止状态 , 行驶中请勿操作此功能。";//ensure vehicle is at stopping state , please don't operate this function.
	public static final String learnAlert_En = "Please make sure the vehicle is not moving, DO NOT operate this function during driving。";//ensure vehicle is at stopping state , please don't operate this function.
	public static final String learnAlert_Es = "Asegúrese de que el vehículo se encuentre totalmente estacionario, cuando esté en movimiento por favor no opere esta función。";//ensure vehicle is at stopping state , please don't operate this function.
	public static final String learnAlert_De = "Sensoren nur im Stillstand anlernen。";//ensure vehicle is at stopping state , please don't operate this function.
	public static final String learnAlert_Jp = "車両が静止状態だと確認してください。運転中にこの功能を操作しないでください。";//ensure vehicle is at stopping state , please don't operate this function.
	public static final String learnAlertAuto_Cht = "請確認車輛是靜止狀態，行駛中請勿操作此功能，確認有充氣設備可充氣。";//please ensure car is stopping, pls don't operate this function when driving.
	/**
	 * The learnAlertAuto texts add to learnAlert that a tire inflation device must be available;
	 * this fits the carFlate reminder to reinflate afterwards.
	 */
	public static final String learnAlertAuto_En = "Please make sure the vehicle is not moving, DO NOT operate this function during driving. Tire inflation device must be available!";//please ensure car is stopping, pls don't operate this function when driving.
	public static final String learnAlertAuto_Es = "Asegúrese de que el vehículo se encuentre totalmente estacionario, cuando esté en movimiento por favor no opere esta función. Tenga disponible equipo de inflado de neumáticos!";//please ensure car is stopping, pls don't operate this function when driving.
	public static final String learnAlertAuto_De = "Sensoren nur im Stillstand anlernen.Luftauffüller muss vorhanden sein!";//please ensure car is stopping, pls don't operate this function when driving.
	public static final String learnAlertAuto_Cn = "请确认车辆是静止状态 , 行驶中请勿操作此功能。";//please ensure car is stopping, pls don't operate this function when driving.
	public static final String learnAlertAuto_Jp = "車両が静止状態だと確認してください。運転中にこの功能を操作しないでください。タイヤの膨張装置が利用可能でなければならない。";//please ensure car is stopping, pls don't operate this function when driving.

	public static final String lowGthi_Cht = "輸入錯誤，低胎壓值大於高胎壓值，請重新輸入。";// typing error,low bar is greater than high bar,please retype please type new value.
	/**
	 * lowGthi reports the case where the lower pressure value exceeds the upper one, the limits
	 * labelled by tmpMEntrLR and tmpMEntrHR. In De the wording is turned round: it says the upper
	 * limit is lower than the lower limit.
	 */
	public static final String lowGthi_En = "Typing error, lower tire pressure value is higher than upper tire pressure value, type value again。";// typing error,low bar is greater than high bar,please retype please type new value.
	public static final String lowGthi_Es = "Error de entrada, el valor de baja presión no puede ser más grande que el valor de alta presión, por favor digite el nuevo valor。";// typing error,low bar is greater than high bar,please retype please type new value.
	public static final String lowGthi_De = "Wert „Obere Druckgrenze“ niedriger als Wert „Untere Druckgrenze“。";// typing error,low bar is greater than high bar,please retype please type new value.
	public static final String lowGthi_Jp = "低い圧力値は、高い圧力の値よりも大きいです。";// typing error,low bar is greater than high bar,please retype please type new value.

	public static final String failChg_Cht = "操作失敗，請重新操作。";//operation fail,please retry
	/**
	 * failChg and succChg form a pair. succChg reports a successful tire rotation, the action the
	 * m3 menu label names.
	 */
	public static final String failChg_En = "Operation failed please try again。";//operation fail,please retry
	public static final String failChg_Es = "Error en la operación por favor intente de nuevo。";//operation fail,please retry
	public static final String failChg_De = "Vorgang fehlgeschlagen bitte versuchen Sie es erneut。";//operation fail,please retry
	public static final String failChg_Jp = "操作失敗、再操作してください。";//operation fail,please retry

	public static final String succChg_Cht = "調胎成功。";//operation sucess
	public static final String succChg_En = "Tire rotation success。";//operation sucess
	public static final String succChg_Es = "Neumáticos intercambiados exitosamente。";//operation sucess
	public static final String succChg_De = "Radwechsel erfolgreich。";//operation sucess
	public static final String succChg_Jp = "調整成功。";//operation sucess

	public static final String touchAuto_Cht = "請觸按輪胎以進行輪胎ID自動學習";//Please touch the tire to enter the auto-learning tire ID
	/**
	 * touchAuto, touchHand and touchQr prompt for a tire choice before auto, manual or QR
	 * learning. They match the btnAuto, btnHand and btnQr buttons.
	 */
	public static final String touchAuto_En = "Select Tire for Tire ID Auto Learning";//Please touch the tire to enter the auto-learning tire ID
	public static final String touchAuto_Es = "Seleccione el neumático para aprendizaje por desinflado";//Please touch the tire to enter the auto-learning tire ID
	public static final String touchAuto_De = "Radauswahl für aktives Anlernen";//Please touch the tire to enter the auto-learning tire ID
	public static final String touchAuto_Jp = "タイヤを選んでタイヤIDの自動学習をしてください";//Please touch the tire to enter the auto-learning tire ID

	public static final String del_Cht = "刪除";//delete
	public static final String del_En = "delete";//delete
	public static final String del_Jp = "削除";//delete
	public static final String del_De = "löschen";//delete
	public static final String del_Es = "Borrar";//delete

	public static final String touchHand_Cht = "請觸按輪胎以進行輪胎ID手動學習";//Please touch the tire to enter the manual-learning tire ID
	public static final String touchHand_En = "Select Tire for Tire ID Manual Learning";//Please touch the tire to enter the manual-learning tire ID
	public static final String touchHand_Es = "Seleccione el neumático para aprendizaje manual";//Please touch the tire to enter the manual-learning tire ID
	public static final String touchHand_De = "Radauswahl für manuelle ID Eingabe";//Please touch the tire to enter the manual-learning tire ID
	public static final String touchHand_Jp = "タイヤを選んでタイヤIDの手動学習をしてください";//Please touch the tire to enter the manual-learning tire ID

	public static final String touchQr_Cht = "請觸按輪胎以進行輪胎ID QR學習";//Please touch the tire to enter the QR tire ID learning
	public static final String touchQr_En = "Select Tire for Tire ID QR Learning";//Please touch the tire to enter the QR tire ID learning
	public static final String touchQr_Es = "Seleccione el neumático para aprendizaje QR";//Please touch the tire to enter the QR tire ID learning
	public static final String touchQr_De = "Radauswahl für manuelle QR Eingabe";//Please touch the tire to enter the QR tire ID learning
	public static final String touchQr_Jp = "タイヤを選んでタイヤIDのQR学習をしてください";//Please touch the tire to enter the QR tire ID learning

	public static final String sec_En = "seconds";//Seconds
	/**
	 * sec holds only the unit word, with no number or spacing.
	 */
	public static final String sec_Cht = "秒";//Seconds
	public static final String sec_Jp = "秒";//Seconds
	public static final String sec_De = "Sekunden";//Seconds
	public static final String sec_Es = "Segundo(s)";//Seconds


	public static final String idRen_Cht = "請重新輸入";//please enter again
	/**
	 * idRen asks for the ID again; idErr and idRep name why the earlier entry was refused.
	 */
	public static final String idRen_En = "please enter again";//please enter again
	public static final String idRen_Es = "Por favor, vuelva a introducir";//please enter again
	public static final String idRen_De = "Bitte erneut eingeben";//please enter again
	public static final String idRen_Jp = "再入力してください";//please enter again
	/*******************************Add Vehicle activity***************************/

	public static final String namecarErr_Cht = "車名不可為空白或包含'字元。";//vehicle cannot be blank
	/**
	 * namecarErr covers a blank vehicle name; car_ covers a name that already exists.
	 * namecarErr_Cht also rules out names containing the ' character, which the other languages do
	 * not mention.
	 */
	public static final String namecarErr_En = "Vehicle name cannot be blank。";//vehicle cannot be blank
	public static final String namecarErr_Es = "Nombre del vehículo no puede estar en blanco。";//vehicle cannot be blank
	public static final String namecarErr_De = "Fahrzeugname muss eingegeben werden。";//vehicle cannot be blank
	public static final String namecarErr_Jp = "車名はnullにすることはできません。";//vehicle cannot be blank

	public static final String car_Cht = "車名已存在";//this name of car is already exist
	public static final String car_En = "Car name already exists";//this name of car is already exist
	public static final String car_Es = "Nombre de coche ya existe";//this name of car is already exist
	public static final String car_De = "Auto-Namen ist bereits vorhanden";//this name of car is already exist
	public static final String car_Jp = "車名はすでに存在しています";//this name of car is already exist

	/*******************************delete Vehicle activity***************************/
	public static final String delCar_Cht = "刪除車輛";
	/**
	 * delCar has no Cn variant, like the rest of this block.
	 */
	public static final String delCar_En = "Remove vehicle";
	public static final String delCar_De = "Fahrzeug entfernen";
	public static final String delCar_Es = "Quitar vehículo";
	public static final String delCar_Jp = "車両を削除します";

	public static final String reCar_Cht = "你(妳)要更換車輛的圖片嗎？";//do you want to change car's image
	/**
	 * reCar asks whether to replace the picture. reCarm lists the three sources, which match the
	 * Camera, Gallery and defaultCar texts.
	 */
	public static final String reCar_En = "Change vehicle picture?";//do you want to change car's image
	public static final String reCar_Es = "¿Cambiar la magen del vehículo?";//do you want to change car's image
	public static final String reCar_De = "Wollen Sie das Fahrzeugbild ersetzen?";//do you want to change car's image
	public static final String reCar_Jp = "あなたは車の絵を交換しますか？";//do you want to change car's image


	public static final String defaultCar_Cht = "預設";//default
	/**
	 * defaultCar_De reads as "default picture" rather than a bare "default", unlike the other
	 * languages.
	 */
	public static final String defaultCar_En = "Default";//default
	public static final String defaultCar_Jp = "デフォルト";//default
	public static final String defaultCar_De = "vorgegebenes Bild";//default
	public static final String defaultCar_Es = "Predeterminado";//default

	public static final String reCarm_Cht = "你(妳)可以從相機,圖庫或使用預設圖片。";//Import picture from camera, gallery or set default
	public static final String reCarm_En = "Import picture from camera, gallery or set default  image。";//Import picture from camera, gallery or set default
	public static final String reCarm_Es = "Importe imagen desde la cámara, galería o elija imagen predeterminada。";//Import picture from camera, gallery or set default
	public static final String reCarm_De = "Bild aus Kamera oder Bildgalerie importieren oder vorgegebenes Bild auswählen。";//Import picture from camera, gallery or set default
	public static final String reCarm_Jp = "あなたはカメラ、ギャラリーや使用のデフォルトから写真を撮ることができます。";//Import picture from camera, gallery or set default
}
