/*
 * Holds one station row as thirteen strings, filled by position by the table readers of DbTools,
 * FavDBTool and LastDBTool from cursor columns 0 to 12. DBManager compares beans by getStationid
 * to decide which saved rows to delete.
 */
package com.dratezo.dbTools;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * RadioTableBean.java one row of a radio station table:
 *
 * stationid,title,dir1,genre,streamlanguage,iconname,playurl,website,
 * iconurl,bandwidth,f1,f2,f3
 */
public class RadioTableBean implements Parcelable {

	String stationid,title,dir1,genre,streamlanguage,iconname,playurl,website;
	String iconurl,bandwidth,f1,f2,f3;
	/**
	 * Parameter order matches the column order of the create statements, so swapping two
	 * parameters would silently put values into the wrong fields.
	 */
	public RadioTableBean(String stationid,String title,String dir1,String genre,String streamlanguage,String iconname,String playurl,String website,
			String iconurl,String bandwidth,String f1,String f2,String f3){
		this.stationid=stationid;
		this.title=title;
		this.dir1=dir1;
		this.genre=genre;
		this.streamlanguage=streamlanguage;
		this.iconname=iconname;
		this.playurl=playurl;
		this.website=website;
		this.iconurl=iconurl;
		this.bandwidth=bandwidth;
		this.f1=f1;
		this.f2=f2;
		this.f3=f3;
	}
	/**
	 * The only field DBManager uses to match rows between tables; equality is by String.equals.
	 */
	public String getStationid() {
		return stationid;
	}
	/**
	 * Changing this on a bean does not touch any table; the helpers' update and delete take the id
	 * as a separate argument.
	 */
	public void setStationid(String stationid) {
		this.stationid = stationid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDir1() {
		return dir1;
	}
	public void setDir1(String dir1) {
		this.dir1 = dir1;
	}
	public String getGenre() {
		return genre;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public String getStreamlanguage() {
		return streamlanguage;
	}
	public void setStreamlanguage(String streamlanguage) {
		this.streamlanguage = streamlanguage;
	}
	public String getIconname() {
		return iconname;
	}
	public void setIconname(String iconname) {
		this.iconname = iconname;
	}
	public String getPlayurl() {
		return playurl;
	}
	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getIconurl() {
		return iconurl;
	}
	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}
	public String getBandwidth() {
		return bandwidth;
	}
	public void setBandwidth(String bandwidth) {
		this.bandwidth = bandwidth;
	}
	public String getF1() {
		return f1;
	}
	public void setF1(String f1) {
		this.f1 = f1;
	}
	public String getF2() {
		return f2;
	}
	public void setF2(String f2) {
		this.f2 = f2;
	}
	public String getF3() {
		return f3;
	}
	public void setF3(String f3) {
		this.f3 = f3;
	}
	@Override
	public int describeContents() {
		// 0 tells Parcelable that no file descriptors are among the contents.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
}
