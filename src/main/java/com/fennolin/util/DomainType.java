/*
 * Maps each of sixteen sub-sites to a fixed set of values, and converts between the three keys
 * that identify a site: a host-name prefix, a small Integer domain code, and a negative org id
 * that appears, wrapped in pipes, inside an allorg string. getDomain, getPcategory and
 * getDomainMap test host prefixes in one fixed order. getPosition, getRedirectPath, getCSId,
 * getTitle and getDomain_Start compare domain codes by int value. getPositionByAllorg,
 * getTitleByAllorg and getDomainByAllorg search for "|id|" substrings. Every lookup starts from
 * the FLHY values, so input that matches nothing yields the FLHY entry rather than null, and
 * because the methods only read the static fields, calls can be chained, e.g.
 * getTitle(getDomain(host)).
 */
package com.fennolin.util;

import java.util.HashMap;
import java.util.Map;

public class DomainType {
	/**
	 * basePath and onlinebasePath hold the same URL, as do zfPath and onlinezfPath; changing one
	 * of a pair does not change the other.
	 */
	public static String basePath = "http://base.lawschool.example/";
	public static String onlinebasePath = "http://base.lawschool.example/";
	public static String zfPath = "http://www.lawschool.example/";
	public static String onlinezfPath = "http://www.lawschool.example/";
	
	

	/**
	 * Each sub-site below has the same group of fields: a title, a position, its negative id both
	 * as a String (_S, searched for in allorg strings) and as a Long (_L, returned by
	 * getPcategory, getCSId and getDomainMap) with the same number, an Integer domain code, a host
	 * prefix and a redirect path.
	 */
	public static  String FLHY_title = "律师学院";
	public static  String FLHY_position = "律师";
	public static  String FLHY_S = "-10";
	public static  Long FLHY_L = new Long("-10");
	/**
	 * Code 0 is the default every lookup starts from, so an unknown host, code or allorg resolves
	 * to the FLHY entry.
	 */
	public static  Integer FLHY_Domain = new Integer("0");
	/**
	 * No method tests a host against "www"; such a host reaches FLHY only through the fallback.
	 * getDomain_Start returns this value for code 0, for unknown codes and for null.
	 */
	public static  String FLHY_DOMAIN_START = "www";
	public static  String FLHY_RedirectPath = "";


	public static  String SFJD_title = "司鉴学院";
	public static  String SFJD_position = "鉴定人";
	public static  String SFJD_S = "-20";
	public static  Long SFJD_L = new Long("-20");
	/**
	 * Domain codes are small consecutive numbers from 0 to 15, but they do not follow declaration
	 * order: JRHY below is 2 and GZHY is 3.
	 */
	public static  Integer SFJD_Domain = new Integer("1");
	public static  String SFJD_DOMAIN_START = "sfjd";
	public static  String SFJD_RedirectPath = "/sfjd";



	public static  String GZHY_title = "公证学院";
	public static  String GZHY_position = "公证员";
	public static  String GZHY_S = "-30";
	public static  Long GZHY_L = new Long("-30");
	public static  Integer GZHY_Domain = new Integer("3");
	public static  String GZHY_DOMAIN_START = "gz";
	/**
	 * A second host prefix that the host-based lookups also accept. getDomain_Start returns only
	 * the short prefix, while the redirect path uses this longer word.
	 */
	public static  String GZHY_DOMAIN_STARTB = "gongzheng";
	public static  String GZHY_RedirectPath = "/gongzheng";


	public static  String JRHY_title = "金融学院";
	public static  String JRHY_position = "金融师";
	public static  String JRHY_S = "-40";
	public static  Long JRHY_L = new Long("-40");
	/**
	 * Code 2, declared after GZHY's code 3; lookups compare values, so declaration order has no
	 * effect on results.
	 */
	public static  Integer JRHY_Domain = new Integer("2");
	public static  String JRHY_DOMAIN_START = "jr";
	/**
	 * Redirect paths are not always "/" plus the short prefix: here it is the STARTB word, not
	 * "jr".
	 */
	public static  String JRHY_DOMAIN_STARTB = "jinrong";
	public static  String JRHY_RedirectPath = "/jinrong";


	public static  String QYHY_title = "企业学院";
	public static  String QYHY_position = "职工";
	public static  String QYHY_S = "-50";
	public static  Long QYHY_L = new Long("-50");
	public static  Integer QYHY_Domain = new Integer("4");
	public static  String QYHY_DOMAIN_START = "qy";
	public static  String QYHY_DOMAIN_STARTB = "qiye";
	public static  String QYHY_RedirectPath = "/qiye";

	public static  String GDYX_title = "高等院校";
	public static  String GDYX_position = "学生";
	public static  String GDYX_S = "-60";
	public static  Long GDYX_L = new Long("-60");
	public static  Integer GDYX_Domain = new Integer("5");
	public static  String GDYX_DOMAIN_START = "gdyx";
	public static  String GDYX_RedirectPath = "/gdyx";

	public static  String SFKS_title = "司法考试";
	public static  String SFKS_position = "学生";
	public static  String SFKS_S = "-70";
	public static  Long SFKS_L = new Long("-70");
	public static  Integer SFKS_Domain = new Integer("6");
	public static  String SFKS_DOMAIN_START = "sfks";
	public static  String SFKS_RedirectPath = "/sfks";

	public static  String SYST_title = "事业社团";
	public static  String SYST_position = "团员";
	public static  String SYST_S = "-80";
	public static  Long SYST_L = new Long("-80");
	public static  Integer SYST_Domain = new Integer("7");
	public static  String SYST_DOMAIN_START = "syst";
	public static  String SYST_RedirectPath = "/syst";

	public static  String ZFFW_title = "政府法务";
	public static  String ZFFW_position = "政府顾问";
	public static  String ZFFW_S = "-90";
	public static  Long ZFFW_L = new Long("-90");
	public static  Integer ZFFW_Domain = new Integer("8");
	public static  String ZFFW_DOMAIN_START = "zffw";
	public static  String ZFFW_RedirectPath = "/zffw";


	public static  String GJFJ_title = "公检法纪";
	public static  String GJFJ_position = "公务员";
	public static  String GJFJ_S = "-100";
	public static  Long GJFJ_L = new Long("-100");
	public static  Integer GJFJ_Domain = new Integer("9");
	public static  String GJFJ_DOMAIN_START = "gjfj";
	public static  String GJFJ_RedirectPath = "/gjfj";


	public static  String JMFW_title = "居民法务";
	/**
	 * JMFW, CMFW and GJFJ share this position string, as GDYX, SFKS and QSN share another and
	 * FLHY, SQZY and ZCXY share a third, so a position cannot be mapped back to one domain.
	 */
	public static  String JMFW_position = "公务员";
	public static  String JMFW_S = "-110";
	public static  Long JMFW_L = new Long("-110");
	public static  Integer JMFW_Domain = new Integer("10");
	public static  String JMFW_DOMAIN_START = "jmfw";
	public static  String JMFW_RedirectPath = "/jmfw";

	public static  String CMFW_title = "村民法务";
	public static  String CMFW_position = "公务员";
	public static  String CMFW_S = "-120";
	public static  Long CMFW_L = new Long("-120");
	public static  Integer CMFW_Domain = new Integer("11");
	public static  String CMFW_DOMAIN_START = "cmfw";
	public static  String CMFW_RedirectPath = "/cmfw";

	public static  String SQZY_title = "申请执业";
	public static  String SQZY_position = "律师";
	public static  String SQZY_S = "-130";
	public static  Long SQZY_L = new Long("-130");
	public static  Integer SQZY_Domain = new Integer("12");
	public static  String SQZY_DOMAIN_START = "sqzy";
	public static  String SQZY_RedirectPath = "/sqzy";

	public static  String ZCXY_title = "仲裁学院";
	public static  String ZCXY_position = "律师";
	public static  String ZCXY_S = "-140";
	public static  Long ZCXY_L = new Long("-140");
	public static  Integer ZCXY_Domain = new Integer("13");
	/**
	 * A two-letter prefix: any host beginning with "zc" maps to this entry.
	 */
	public static  String ZCXY_DOMAIN_START = "zc";
	public static  String ZCXY_RedirectPath = "/zc";

	public static  String JCFG_title = "基层法工";
	public static  String JCFG_position = "法工";
	public static  String JCFG_S = "-150";
	public static  Long JCFG_L = new Long("-150");
	public static  Integer JCFG_Domain = new Integer("14");
	public static  String JCFG_DOMAIN_START = "jcfg";
	public static  String JCFG_RedirectPath = "/jcfg";


	public static  String QSN_title = "北京青少年法治学院";
	public static  String QSN_position = "学生";
	public static  String QSN_S = "-160";
	public static  Long QSN_L = new Long("-160");
	/**
	 * Code 15 and id -160 are the highest code and the lowest id defined here.
	 */
	public static  Integer QSN_Domain = new Integer("15");
	public static  String QSN_DOMAIN_START = "qsn";
	public static  String QSN_RedirectPath = "/qsn";



	// Picks the domain from the host name prefix; unknown prefixes fall back to FLHY.
	public Integer getDomain(String path){
		Integer domain = FLHY_Domain;
		// Test order only matters when one prefix begins another. No two current prefixes do, but
		// adding a short one such as "s" here would shadow every later "s..." prefix.
		if(path.startsWith(SFJD_DOMAIN_START)){
			domain = SFJD_Domain;
		}else{
			// Either GZHY prefix selects code 3.
			if(path.startsWith(GZHY_DOMAIN_START)||path.startsWith(GZHY_DOMAIN_STARTB)){
				domain = GZHY_Domain;
			}	else{

				if(path.startsWith(JRHY_DOMAIN_START)||path.startsWith(JRHY_DOMAIN_STARTB)){
					domain = JRHY_Domain;
				}	else{

					if(path.startsWith(QYHY_DOMAIN_START)||path.startsWith(QYHY_DOMAIN_STARTB)){
						domain = QYHY_Domain;
					}	else{

						// "gdyx" and "gz" differ at the second letter, so the earlier GZHY test
						// does not catch these hosts.
						if(path.startsWith(GDYX_DOMAIN_START)){
							domain = GDYX_Domain;
						}	else{


							// Reached only after the "sfjd" test failed; the two prefixes differ
							// at the third letter.
							if(path.startsWith(SFKS_DOMAIN_START)){
								domain = SFKS_Domain;
							}	else{

								if(path.startsWith(SYST_DOMAIN_START)){
									domain = SYST_Domain;
								}else{
									if(path.startsWith(ZFFW_DOMAIN_START)){
										domain = ZFFW_Domain;
									}	else{

										if(path.startsWith(GJFJ_DOMAIN_START)){
											domain = GJFJ_Domain;
										}else{
											if(path.startsWith(JMFW_DOMAIN_START)){
												domain = JMFW_Domain;
											}else{
												if(path.startsWith(CMFW_DOMAIN_START)){
													domain = CMFW_Domain;
												}else{
													if(path.startsWith(SQZY_DOMAIN_START)){
														domain = SQZY_Domain;
													}	else{
														// Like "gz", "jr" and "qy", this is a two-letter
														// prefix, so it matches a wider set of hosts than
														// the four-letter ones.
														if(path.startsWith(ZCXY_DOMAIN_START)){
															domain = ZCXY_Domain;
														}	else{
															if(path.startsWith(JCFG_DOMAIN_START)){
																domain = JCFG_Domain;
															}	else{
																// Last test; if it fails the method returns the FLHY
																// code set at the start.
																if(path.startsWith(QSN_DOMAIN_START)){
																	domain = QSN_Domain;
																}	
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}

		}
		return domain;
	}
	/**
	 * Uses the same prefixes in the same order as getDomain, and each branch returns the _L id of
	 * the entry getDomain would pick, so getPcategory(h) equals getCSId(getDomain(h)) for every
	 * host. Example: "jinrong.x" gives -40; an unmatched host gives -10. A null path throws
	 * NullPointerException.
	 */
	public Long getPcategory(String path){
		Long pid = FLHY_L;
		if(path.startsWith(SFJD_DOMAIN_START)){
			pid = SFJD_L;
		}else{
			if(path.startsWith(GZHY_DOMAIN_START)||path.startsWith(GZHY_DOMAIN_STARTB)){
				pid = GZHY_L;
			}	else{

				if(path.startsWith(JRHY_DOMAIN_START)||path.startsWith(JRHY_DOMAIN_STARTB)){
					pid = JRHY_L;
				}	else{

					if(path.startsWith(QYHY_DOMAIN_START)||path.startsWith(QYHY_DOMAIN_STARTB)){
						pid = QYHY_L;
					}	else{

						if(path.startsWith(GDYX_DOMAIN_START)){
							pid = GDYX_L;
						}	else{


							// SFKS is tested after SFJD, as in getDomain, so both methods resolve
							// every host to the same entry.
							if(path.startsWith(SFKS_DOMAIN_START)){
								pid = SFKS_L;
							}	else{

								if(path.startsWith(SYST_DOMAIN_START)){
									pid = SYST_L;
								}else{
									if(path.startsWith(ZFFW_DOMAIN_START)){
										pid = ZFFW_L;
									}	else{

										if(path.startsWith(GJFJ_DOMAIN_START)){
											pid = GJFJ_L;
										}else{
											if(path.startsWith(JMFW_DOMAIN_START)){
												pid = JMFW_L;
											}else{
												if(path.startsWith(CMFW_DOMAIN_START)){
													pid = CMFW_L;
												}else{
													if(path.startsWith(SQZY_DOMAIN_START)){
														pid = SQZY_L;
													}	else{
														if(path.startsWith(ZCXY_DOMAIN_START)){
															pid = ZCXY_L;
														}	else{
															if(path.startsWith(JCFG_DOMAIN_START)){
																pid = JCFG_L;
															}	else{
																// Final branch; no match leaves FLHY_L.
																if(path.startsWith(QSN_DOMAIN_START)){
																	pid = QSN_L;
																}
															}	
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}

		}
		return pid;
	}
	
	// allorg holds the org ids wrapped in '|' separators, e.g. "|-20|".
	public String getPositionByAllorg(String allorg){
		// Each check looks for one id wrapped in pipes, and the first hit in this fixed order
		// wins, whatever order the ids have in the string. Example: "|-10|-30|" fails the "|-20|"
		// test, then matches "|-30|" and returns GZHY_position. "|-10|" is never searched for, so
		// FLHY is reached only when nothing else matches, including for an empty string; a null
		// allorg throws NullPointerException.
		String position  =FLHY_position;
		// The pipe on both sides stops a partial match: "|-120|" contains "-20|" but not "|-20|",
		// because the character before "-20" is '1'. An id at the very start of a string without a
		// leading pipe is not found.
		if(allorg.indexOf( "|" + SFJD_S + "|")!= -1 ){
			position = SFJD_position;
		}else{
			if(allorg.indexOf( "|" + GZHY_S + "|")!= -1 ){
				position = GZHY_position;
			}	else{
				if(allorg.indexOf( "|" + JRHY_S + "|")!= -1 ){
					position = JRHY_position;
				}	else{
					if(allorg.indexOf( "|" + QYHY_S + "|")!= -1 ){
						position = QYHY_position;
					}	else{

						if(allorg.indexOf( "|" + GDYX_S + "|")!= -1 ){
							position = GDYX_position;
						}	else{
							if(allorg.indexOf( "|" + SFKS_S + "|")!= -1 ){
								position = SFKS_position;
							}	else{
								if(allorg.indexOf( "|" + SYST_S + "|")!= -1){
									position = SYST_position;
								}else{
									// Checks continue in the same order as getDomain uses for host
									// prefixes.
									if(allorg.indexOf( "|" + ZFFW_S + "|")!= -1){
										position = ZFFW_position;
									}	else{
										if(allorg.indexOf( "|" + GJFJ_S + "|")!= -1){
											position = GJFJ_position;
										}else{
											if(allorg.indexOf( "|" + JMFW_S + "|")!= -1){
												position = JMFW_position;
											}else{
												if(allorg.indexOf( "|" + CMFW_S + "|")!= -1){
													position = CMFW_position;
												}else{
													if(allorg.indexOf( "|" + SQZY_S + "|")!= -1){
														position = SQZY_position;
													}else{
														if(allorg.indexOf( "|" + ZCXY_S + "|")!= -1){
															position = ZCXY_position;
														}else{
															if(allorg.indexOf( "|" + JCFG_S + "|")!= -1){
																position = JCFG_position;
															}else{
																// Last id checked; if none matched, the FLHY
																// position remains.
																if(allorg.indexOf( "|" + QSN_S + "|")!= -1){
																	position = QSN_position;
																}
															}
														}}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return position;
	}
	/**
	 * Compares intValue() rather than the Integer objects, because the codes are built with new
	 * Integer and so are distinct instances; == on them would compare references. A null domain
	 * throws NullPointerException, and a code outside 0 to 15 returns FLHY_position. Example: 10
	 * gives JMFW_position.
	 */
	public String getPosition(Integer domain){
		String position  =FLHY_position;
		if(domain.intValue() == SFJD_Domain.intValue()){
			position = SFJD_position;
		}else{
			if(domain.intValue() == GZHY_Domain.intValue()){
				position = GZHY_position;
			}	else{

				if(domain.intValue() == JRHY_Domain.intValue()){
					position = JRHY_position;
				}	else{

					if(domain.intValue() == QYHY_Domain.intValue()){
						position = QYHY_position;
					}	else{

						if(domain.intValue() == GDYX_Domain.intValue()){
							position = GDYX_position;
						}	else{


							if(domain.intValue() == SFKS_Domain.intValue()){
								position = SFKS_position;
							}	else{

								// Order does not change the result here, since all codes are
								// distinct and each branch tests equality.
								if(domain.intValue() == SYST_Domain.intValue()){
									position = SYST_position;
								}else{
									if(domain.intValue() == ZFFW_Domain.intValue()){
										position = ZFFW_position;
									}	else{

										if(domain.intValue() == GJFJ_Domain.intValue()){
											position = GJFJ_position;
										}else{
											if(domain.intValue() == JMFW_Domain.intValue()){
												position = JMFW_position;
											}else{
												if(domain.intValue() == CMFW_Domain.intValue()){
													position = CMFW_position;
												}else{
													if(domain.intValue() == SQZY_Domain.intValue()){
														position = SQZY_position;
													}	else{
														if(domain.intValue() == ZCXY_Domain.intValue()){
															position = ZCXY_position;
														}	
														else{
															if(domain.intValue() == JCFG_Domain.intValue()){
																position = JCFG_position;
															}
															else{
																// No match leaves the FLHY position.
																if(domain.intValue() == QSN_Domain.intValue()){
																	position = QSN_position;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}
		}
		return position;
	}
	/**
	 * Example: 3 gives "/gongzheng" and 13 gives "/zc". A code outside 0 to 15 returns
	 * FLHY_RedirectPath, and a null domain throws NullPointerException at the first intValue()
	 * call.
	 */
	public String getRedirectPath(Integer domain){
		String redirectPath = FLHY_RedirectPath;
		if(domain.intValue() == SFJD_Domain.intValue()){
			redirectPath = SFJD_RedirectPath;
		}else{
			if(domain.intValue() == GZHY_Domain.intValue()){
				redirectPath = GZHY_RedirectPath;
			}	else{

				if(domain.intValue() == JRHY_Domain.intValue()){
					redirectPath = JRHY_RedirectPath;
				}	else{

					if(domain.intValue() == QYHY_Domain.intValue()){
						redirectPath = QYHY_RedirectPath;
					}	else{

						if(domain.intValue() == GDYX_Domain.intValue()){
							redirectPath = GDYX_RedirectPath;
						}	else{

							if(domain.intValue() == SFKS_Domain.intValue()){
								redirectPath = SFKS_RedirectPath;
							}	else{

								if(domain.intValue() == SYST_Domain.intValue()){
									redirectPath = SYST_RedirectPath;
								}else{
									if(domain.intValue() == ZFFW_Domain.intValue()){
										redirectPath = ZFFW_RedirectPath;
									}	else{

										if(domain.intValue() == GJFJ_Domain.intValue()){
											redirectPath = GJFJ_RedirectPath;
										}else{
											// Each branch returns the redirect path of the entry
											// whose code equals the argument.
											if(domain.intValue() == JMFW_Domain.intValue()){
												redirectPath = JMFW_RedirectPath;
											}else{
												if(domain.intValue() == CMFW_Domain.intValue()){
													redirectPath = CMFW_RedirectPath;
												}else{
													if(domain.intValue() == SQZY_Domain.intValue()){
														redirectPath = SQZY_RedirectPath;
													}	else{
														if(domain.intValue() == ZCXY_Domain.intValue()){
															redirectPath = ZCXY_RedirectPath;
														}	else{
															if(domain.intValue() == JCFG_Domain.intValue()){
																redirectPath = JCFG_RedirectPath;
															}	else{
																if(domain.intValue() == QSN_Domain.intValue()){
																	redirectPath = QSN_RedirectPath;
																}	
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}
		}
		return redirectPath;
	}

	/**
	 * Uses the same id order as getPositionByAllorg and getDomainByAllorg, so for one allorg
	 * string the title, position and code all come from the same entry. Example: "|-150|" reaches
	 * the JCFG test and returns JCFG_title. An empty string returns FLHY_title and null throws
	 * NullPointerException.
	 */
	public String getTitleByAllorg(String allorg){
		
		String title = FLHY_title;
		if(allorg.indexOf( "|" + SFJD_S + "|")!= -1 ){
			title = SFJD_title;
		}else{
			if(allorg.indexOf( "|" + GZHY_S + "|")!= -1 ){
				title = GZHY_title;
			}	else{
				if(allorg.indexOf( "|" + JRHY_S + "|")!= -1 ){
					title = JRHY_title;
				}	else{
					if(allorg.indexOf( "|" + QYHY_S + "|")!= -1 ){
						title = QYHY_title;
					}	else{
						if(allorg.indexOf( "|" + GDYX_S + "|")!= -1 ){
							title = GDYX_title;
						}	else{
							// As in the other allorg lookups, SFJD ("|-20|") outranks SFKS
							// ("|-70|") when both appear.
							if(allorg.indexOf( "|" + SFKS_S + "|")!= -1 ){
								title = SFKS_title;
							}	else{
								if(allorg.indexOf( "|" + SYST_S + "|")!= -1){
									title = SYST_title;
								}else{
									if(allorg.indexOf( "|" + ZFFW_S + "|")!= -1){
										title = ZFFW_title;
									}	
									else{
										if(allorg.indexOf( "|" + GJFJ_S + "|")!= -1){
											title = GJFJ_title;
										}else{
											if(allorg.indexOf( "|" + JMFW_S + "|")!= -1){
												title = JMFW_title;
											}else{
												if(allorg.indexOf( "|" + CMFW_S + "|")!= -1){
													title = CMFW_title;
												}else{
													if(allorg.indexOf( "|" + SQZY_S + "|")!= -1){
														title = SQZY_title;
													}else{
														if(allorg.indexOf( "|" + ZCXY_S + "|")!= -1){
															title = ZCXY_title;
														}	
														else{
															if(allorg.indexOf( "|" + JCFG_S + "|")!= -1){
																title = JCFG_title;
															}else{
																if(allorg.indexOf( "|" + JCFG_S + "|")!= -1){
																	title = QSN_title;
																}	else{
																	if(allorg.indexOf( "|" + QSN_S + "|")!= -1){
																		title = QSN_title;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return title;
	}
	/**
	 * Example: "|-50|-160|" matches QYHY before reaching QSN, so the result is 4 even though QSN's
	 * id is also present. The result can be passed to getRedirectPath, getTitle or getCSId to get
	 * the remaining values of the same entry.
	 */
	public Integer getDomainByAllorg(String allorg){
		Integer domain = FLHY_Domain;
		if(allorg.indexOf( "|" + SFJD_S + "|")!= -1 ){
			domain = SFJD_Domain;
		}else{
			if(allorg.indexOf( "|" + GZHY_S + "|")!= -1 ){
				domain = GZHY_Domain;
			}	else{
				if(allorg.indexOf( "|" + JRHY_S + "|")!= -1 ){
					domain = JRHY_Domain;
				}	else{
					if(allorg.indexOf( "|" + QYHY_S + "|")!= -1 ){
						domain = QYHY_Domain;
					}	else{
						if(allorg.indexOf( "|" + GDYX_S + "|")!= -1 ){
							domain = GDYX_Domain;
						}	else{
							if(allorg.indexOf( "|" + SFKS_S + "|")!= -1 ){
								domain = SFKS_Domain;
							}	else{
								if(allorg.indexOf( "|" + SYST_S + "|")!= -1){
									domain = SYST_Domain;
								}else{
									if(allorg.indexOf( "|" + ZFFW_S + "|")!= -1){
										domain = ZFFW_Domain;
									}	
									else{
										if(allorg.indexOf( "|" + GJFJ_S + "|")!= -1){
											domain = GJFJ_Domain;
										}else{
											if(allorg.indexOf( "|" + JMFW_S + "|")!= -1){
												domain = JMFW_Domain;
											}else{
												if(allorg.indexOf( "|" + CMFW_S + "|")!= -1){
													domain = CMFW_Domain;
												}else{
													if(allorg.indexOf( "|" + SQZY_S + "|")!= -1){
														domain = SQZY_Domain;
													}else{
														if(allorg.indexOf( "|" + ZCXY_S + "|")!= -1){
															domain = ZCXY_Domain;
														}	
														else{
															if(allorg.indexOf( "|" + JCFG_S + "|")!= -1){
																domain = JCFG_Domain;
															}else{
																// Last id checked; if none matched, code 0 is
																// returned.
																if(allorg.indexOf( "|" + QSN_S + "|")!= -1){
																	domain = QSN_Domain;
																}	
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return domain;
	}
	
	/**
	 * Maps a domain code to the Long id of the same entry. Example: 13 gives -140. A code outside
	 * 0 to 15 gives -10, and a null domain throws NullPointerException.
	 */
	public Long getCSId(Integer domain){
		Long csId = FLHY_L;
		if(domain.intValue() == SFJD_Domain.intValue()){
			csId = SFJD_L;
		}else{
			if(domain.intValue() == GZHY_Domain.intValue()){
				csId = GZHY_L;
			}	else{

				if(domain.intValue() == JRHY_Domain.intValue()){
					csId = JRHY_L;
				}	else{

					if(domain.intValue() == QYHY_Domain.intValue()){
						csId = QYHY_L;
					}	else{

						if(domain.intValue() == GDYX_Domain.intValue()){
							csId = GDYX_L;
						}	else{



							// Each branch pairs a code with the _L field from its own group, which
							// keeps getCSId(getDomain(h)) equal to getPcategory(h).
							if(domain.intValue() == SFKS_Domain.intValue()){
								csId = SFKS_L;
							}	else{

								if(domain.intValue() == SYST_Domain.intValue()){
									csId = SYST_L;
								}else{
									if(domain.intValue() == ZFFW_Domain.intValue()){
										csId = ZFFW_L;
									}	
									else{
										if(domain.intValue() == GJFJ_Domain.intValue()){
											csId = GJFJ_L;
										}else{
											if(domain.intValue() == JMFW_Domain.intValue()){
												csId = JMFW_L;
											}else{
												if(domain.intValue() == CMFW_Domain.intValue()){
													csId = CMFW_L;
												}else{
													if(domain.intValue() == SQZY_Domain.intValue()){
														csId = SQZY_L;
													}	else{
														if(domain.intValue() == ZCXY_Domain.intValue()){
															csId = ZCXY_L;
														}	else{
															if(domain.intValue() == JCFG_Domain.intValue()){
																csId = JCFG_L;
															}	else{
																if(domain.intValue() == QSN_Domain.intValue()){
																	csId = QSN_L;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}
		}
		return csId;
	}
	/**
	 * Unlike getPosition, getRedirectPath and getCSId, this method checks for null first, so
	 * getTitle(null) returns FLHY_title instead of throwing.
	 */
	public String getTitle(Integer domain){
		String title = FLHY_title;
		// With a null domain the whole chain is skipped and the FLHY default is returned.
		if(domain != null){
			if(domain.intValue() == SFJD_Domain.intValue()){
				title = SFJD_title;
			}else{
				if(domain.intValue() == GZHY_Domain.intValue()){
					title = GZHY_title;
				}	else{

					if(domain.intValue() == JRHY_Domain.intValue()){
						title = JRHY_title;
					}	else{

						if(domain.intValue() == QYHY_Domain.intValue()){
							title = QYHY_title;
						}	else{

							if(domain.intValue() == GDYX_Domain.intValue()){
								title = GDYX_title;
							}	else{


								if(domain.intValue() == SFKS_Domain.intValue()){
									title = SFKS_title;
								}	else{

									if(domain.intValue() == SYST_Domain.intValue()){
										title = SYST_title;
									}else{
										if(domain.intValue() == ZFFW_Domain.intValue()){
											title = ZFFW_title;
										}	
										else{
											if(domain.intValue() == GJFJ_Domain.intValue()){
												title = GJFJ_title;
											}else{
												if(domain.intValue() == JMFW_Domain.intValue()){
													title = JMFW_title;
												}else{
													if(domain.intValue() == CMFW_Domain.intValue()){
														title = CMFW_title;
													}else{
														if(domain.intValue() == SQZY_Domain.intValue()){
															title = SQZY_title;
														}	else{
															if(domain.intValue() == ZCXY_Domain.intValue()){
																title = ZCXY_title;
															}
															else{
																if(domain.intValue() == JCFG_Domain.intValue()){
																	title = JCFG_title;
																}
																else{
																	// Last test; a code outside 0 to 15 keeps the FLHY
																	// title.
																	if(domain.intValue() == QSN_Domain.intValue()){
																		title = QSN_title;
																	}		
																}	
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}

				}
			}
		}
		return title;
	}
	
	/**
	 * Returns the short prefix for each code, and null or an unknown code returns "www".
	 * getDomain(getDomain_Start(d)) gives back d for each of the 16 defined codes, since each
	 * short prefix is matched by its own test before any later one; any other code comes back as
	 * 0.
	 */
	public String getDomain_Start(Integer domain){
		String domainStart = FLHY_DOMAIN_START;
		if(domain != null){
			if(domain.intValue() == SFJD_Domain.intValue()){
				domainStart = SFJD_DOMAIN_START;
			}else{
				if(domain.intValue() == GZHY_Domain.intValue()){
					// Only the short GZHY prefix is returned; the "gongzheng" form is never
					// produced here.
					domainStart = GZHY_DOMAIN_START;
				}	else{

					if(domain.intValue() == JRHY_Domain.intValue()){
						domainStart = JRHY_DOMAIN_START;
					}	else{

						if(domain.intValue() == QYHY_Domain.intValue()){
							domainStart = QYHY_DOMAIN_START;
						}	else{

							if(domain.intValue() == GDYX_Domain.intValue()){
								domainStart = GDYX_DOMAIN_START;
							}	else{


								if(domain.intValue() == SFKS_Domain.intValue()){
									domainStart = SFKS_DOMAIN_START;
								}	else{

									if(domain.intValue() == SYST_Domain.intValue()){
										domainStart = SYST_DOMAIN_START;
									}else{
										if(domain.intValue() == ZFFW_Domain.intValue()){
											domainStart = ZFFW_DOMAIN_START;
										}	
										else{
											if(domain.intValue() == GJFJ_Domain.intValue()){
												domainStart = GJFJ_DOMAIN_START;
											}else{
												if(domain.intValue() == JMFW_Domain.intValue()){
													domainStart = JMFW_DOMAIN_START;
												}else{
													if(domain.intValue() == CMFW_Domain.intValue()){
														domainStart = CMFW_DOMAIN_START;
													}else{
														if(domain.intValue() == SQZY_Domain.intValue()){
															domainStart = SQZY_DOMAIN_START;
														}	else{
															if(domain.intValue() == ZCXY_Domain.intValue()){
																domainStart = ZCXY_DOMAIN_START;
															}	else{
																if(domain.intValue() == JCFG_Domain.intValue()){
																	domainStart = JCFG_DOMAIN_START;
																}	else{
																	// No match leaves "www".
																	if(domain.intValue() == QSN_Domain.intValue()){
																		domainStart = QSN_DOMAIN_START;
																	}	
																}

															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}

				}
			}
		}
		return domainStart;
	}
	
	/**
	 * Resolves a host to three values in one pass of the same prefix chain as getDomain, so the
	 * map always holds the same results as getRedirectPath(getDomain(path)), getPcategory(path)
	 * and getDomain(path). The map is raw, so callers must cast: redirectPath is a String, csPid a
	 * Long and domain an Integer. Example: "qiye.x" gives redirectPath "/qiye", csPid -50 and
	 * domain 4. A null path throws NullPointerException.
	 */
	public Map getDomainMap(String path){
		Map domainMap = new HashMap();
		String redirectPath = FLHY_RedirectPath;
		Long csPid = FLHY_L;
		Integer domain = FLHY_Domain;
		
		// Within each branch the three assignments are independent, so their order does not
		// matter; they only need to come from the same group of fields.
		if(path.startsWith(SFJD_DOMAIN_START)){
			 csPid = SFJD_L;
			 redirectPath = SFJD_RedirectPath;
			domain = SFJD_Domain;

		}else{
			if(path.startsWith(GZHY_DOMAIN_START)||path.startsWith(GZHY_DOMAIN_STARTB)){
				csPid = GZHY_L;
				redirectPath = GZHY_RedirectPath;
				domain = GZHY_Domain;

			}	else{

				if(path.startsWith(JRHY_DOMAIN_START)||path.startsWith(JRHY_DOMAIN_STARTB)){
					redirectPath = JRHY_RedirectPath;
					csPid = JRHY_L;
					domain = JRHY_Domain;

				}	else{

					if(path.startsWith(QYHY_DOMAIN_START)||path.startsWith(QYHY_DOMAIN_STARTB)){
						redirectPath = QYHY_RedirectPath;
						csPid = QYHY_L;
						domain = QYHY_Domain;

					}else{

						if(path.startsWith(GDYX_DOMAIN_START)){
							redirectPath = GDYX_RedirectPath;
							csPid = GDYX_L;
							domain = GDYX_Domain;


						}	else{




							if(path.startsWith(SFKS_DOMAIN_START)){
								redirectPath = SFKS_RedirectPath;
								csPid = SFKS_L;
								domain = SFKS_Domain;


							}	else{

								if(path.startsWith(SYST_DOMAIN_START)){
									redirectPath = SYST_RedirectPath;
									csPid = SYST_L;
									domain = SYST_Domain;


								}else{
									if(path.startsWith(ZFFW_DOMAIN_START)){
										redirectPath = ZFFW_RedirectPath;
										csPid = ZFFW_L;
										domain = ZFFW_Domain;

									}	else{

										if(path.startsWith(GJFJ_DOMAIN_START)){
											redirectPath = GJFJ_RedirectPath;
											csPid = GJFJ_L;
											domain = GJFJ_Domain;

										}else{
											if(path.startsWith(JMFW_DOMAIN_START)){
												redirectPath = JMFW_RedirectPath;
												csPid = JMFW_L;
												domain = JMFW_Domain;

											}else{
												if(path.startsWith(CMFW_DOMAIN_START)){
													redirectPath = CMFW_RedirectPath;
													csPid = CMFW_L;
													domain = CMFW_Domain;

												}else{
													if(path.startsWith(SQZY_DOMAIN_START)){
														redirectPath = SQZY_RedirectPath;
														csPid = SQZY_L;
														domain = SQZY_Domain;


													}	else{
														if(path.startsWith(ZCXY_DOMAIN_START)){
															redirectPath = ZCXY_RedirectPath;
															csPid = ZCXY_L;
															domain = ZCXY_Domain;

														}	else{
															if(path.startsWith(JCFG_DOMAIN_START)){
																redirectPath = JCFG_RedirectPath;
																csPid = JCFG_L;
																domain = JCFG_Domain;

															}	else{
																// Last prefix tested; if it fails, all three FLHY
																// defaults set above stay in place.
																if(path.startsWith(QSN_DOMAIN_START)){
																	redirectPath = QSN_RedirectPath;
																	csPid = QSN_L;
																	domain = QSN_Domain;

																}	
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}
		}
		// All three keys are always put, even when no prefix matched, so callers can read them
		// without null checks on missing keys.
		domainMap.put("redirectPath", redirectPath);
		domainMap.put("csPid", csPid);
		domainMap.put("domain", domain);
		return domainMap;
	}

}
