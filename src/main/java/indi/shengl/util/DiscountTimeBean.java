/*
 * Holds four strings, named for day, hour, minute and second, exposed both as public fields and
 * through getters and setters.
 */
package indi.shengl.util;

public class DiscountTimeBean {
	/**
	 * No defaults are set, so each field stays null until it is assigned.
	 */
	public String havadDay;
	public String havaHour;
	public String havaMin;
	public String havaSecond;
	public String getHavadDay() {
		return havadDay;
	}
	public void setHavadDay(String havadDay) {
		this.havadDay = havadDay;
	}
	public String getHavaHour() {
		return havaHour;
	}
	public void setHavaHour(String havaHour) {
		this.havaHour = havaHour;
	}
	public String getHavaMin() {
		return havaMin;
	}
	public void setHavaMin(String havaMin) {
		this.havaMin = havaMin;
	}
	public String getHavaSecond() {
		return havaSecond;
	}
	public void setHavaSecond(String havaSecond) {
		this.havaSecond = havaSecond;
	}

	
	
}
