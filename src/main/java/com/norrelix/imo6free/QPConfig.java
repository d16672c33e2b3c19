/*
 * Holds parallel arrays of test titles and question resource names: index i of a title array
 * matches index i of its resource array. QP_COUNT and QP_COUNT_CHAP equal the array lengths, 13
 * for full tests and 7 for chapters, so they must change together with the arrays.
 */
package com.norrelix.imo6free;

public class QPConfig {
	public static int QP_COUNT = 13;
	public static int QP_COUNT_CHAP = 7;
	
	public static String[] QTitle = new String[] {"IMO-Test1", "IMO-Test2","IMO-Test3-Pro","IMO-Test4-Pro",
	                                              "IMO-Test5-Pro","IMO-Test6-Pro",
												  "IMO-Test7-Pro","IMO-Test8-Pro","IMO-Test9-Pro",
												  "IMO-Test10-Pro" ,"IMO-Test11-Pro", "IMO-Test12-Pro", "IMO-Test13-Pro"};
	
	public static String[] resQP = new String[] {"questions1","questions2",
		          "questions3","questions4",
		          "questions5","questions6",
                   "questions7",
                  "imo6_2015_seta","imo6_2015_setb",
                  "imo6_2016_seta","imo6_2016_setb",
                  "imo6_2017_seta","imo6_2017_setb"};

	 
	 public static String[] QTitle_CHAP = new String[] {"Numbers", "Decimals",
                                                        "Factors","Fractions-Pro","Measurements-Pro","Geometry-Pro",
                                                        "Data Handling-Pro"};

	 public static String[] resQP_CHAP = new String[] {"numbers","decimals","factors",
                                                       "fractions","measurements","geometry", "datahandling"};

	 
	 
	 
	 /**
	  * Holds three references to the same resQP array, so every row lists the same 13 names and a
	  * change to resQP shows through each row.
	  */
	 public static String RandPick[][] = new String[][] { resQP, resQP, resQP};
	        
}
