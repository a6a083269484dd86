/*
 * Holds one weather report as a tree of beans: a top-level model with sub-objects and lists for
 * alerts, an hourly forecast, life lists, air quality, current conditions and a per-day forecast.
 * Values come in through setters and leave through getters, with no ordering between calls. Most
 * getters return the stored reference unchanged, so a caller shares, and can change, the list or
 * object the model holds. A few getters shape their result instead: getAlert filters into a new
 * list, Pm25Bean.getAdvice and WeatherBeanX.getAqi turn null or empty text into a default, and
 * WeatherBeanX.getAqiValue parses the aqi text into an int.
 */
package com.raldator.drivingtestbook.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every nested type here also implements Serializable, so the whole tree can go through Java
 * serialization, provided the wildcard lists (trafficalert, HistoryWeatherBean.history) hold
 * serializable elements at that time.
 */
public class WeatherModel implements Serializable {

    /**
     * Only getAlert reads this field, and it hands out a filtered copy rather than this list
     * itself.
     */
    private List<AlertBen> alert;
    /**
     * Nested string lists kept by reference; nothing here checks how many inner lists there are or
     * how long each one is.
     */
    private List<List<String>> area;
    /**
     * Hourly entries in the order they were set; the getter returns this same list, possibly null.
     */
    private List<HourlyForecastBean> hourly_forecast;
    private LifeBean life;
    private Pm25Bean pm25;
    private RealtimeBean realtime;
    /**
     * Element type is left open, so the getter gives no typed access; callers must cast each
     * element themselves.
     */
    private List<?> trafficalert;
    /**
     * Per-day entries; each one also carries its own selection flag next to the data it was given.
     */
    private List<WeatherBeanX> weather;
    private String weather_img;

    /**
     * Builds a new list on each call and keeps the stored order, so callers can change the result
     * without touching the stored alerts. Each stored alert and its alarmTp1 must be non-null,
     * because equals is called on the getter's result and a null there throws
     * NullPointerException. Example: three alerts whose second has the excluded type give a
     * two-element list holding the first and third.
     */
    public List<AlertBen> getAlert() {
        List<AlertBen> list = new ArrayList<>();
        // Geological hazard weather risk alerts are left out; a response without alerts gives an
        // empty list.
        for (int i = 0; alert != null && i < alert.size(); i++) {
            // The match uses equals, so it is exact and case-sensitive; an alarmTp1 with extra
            // spaces or other wording is kept in the result.
            if (!alert.get(i).getAlarmTp1().equals("地质灾害气象风险")) {
                list.add(alert.get(i));
            }
        }
        return list;
    }

    public List<List<String>> getArea() {
        return area;
    }

    /**
     * Like the other plain getters in this class, returns the stored list itself, possibly null,
     * so changes made through it show up in this model.
     */
    public List<HourlyForecastBean> getHourly_forecast() {
        return hourly_forecast;
    }

    public LifeBean getLife() {
        return life;
    }

    public Pm25Bean getPm25() {
        return pm25;
    }

    public RealtimeBean getRealtime() {
        return realtime;
    }

    public List<?> getTrafficalert() {
        return trafficalert;
    }

    public List<WeatherBeanX> getWeather() {
        return weather;
    }

    public String getWeather_img() {
        return weather_img;
    }

    /**
     * Stores the caller's list by reference; later changes to that list are picked up by the next
     * getAlert call, since getAlert filters anew each time.
     */
    public void setAlert(List<AlertBen> alert) {
        this.alert = alert;
    }

    public void setArea(List<List<String>> area) {
        this.area = area;
    }

    public void setHourly_forecast(List<HourlyForecastBean> hourly_forecast) {
        this.hourly_forecast = hourly_forecast;
    }

    public void setLife(LifeBean life) {
        this.life = life;
    }

    public void setPm25(Pm25Bean pm25) {
        this.pm25 = pm25;
    }

    public void setRealtime(RealtimeBean realtime) {
        this.realtime = realtime;
    }

    public void setTrafficalert(List<?> trafficalert) {
        this.trafficalert = trafficalert;
    }

    public void setWeather(List<WeatherBeanX> weather) {
        this.weather = weather;
    }

    public void setWeather_img(String weather_img) {
        this.weather_img = weather_img;
    }

    /**
     * One alert record; alarmTp1 is the value getAlert filters on, and type is a primitive int
     * that reads 0 when never set.
     */
    public static class AlertBen implements Serializable {

        private String alarmPic1;
        private String alarmPic2;
        private String alarmTp1;
        private String alarmTp2;
        private String content;
        private String originUrl;
        private String pubTime;
        private int type;

        public String getAlarmPic1() {
            return alarmPic1;
        }

        public String getAlarmPic2() {
            return alarmPic2;
        }

        public String getAlarmTp1() {
            return alarmTp1;
        }

        public String getAlarmTp2() {
            return alarmTp2;
        }

        public String getContent() {
            return content;
        }

        public String getOriginUrl() {
            return originUrl;
        }

        public String getPubTime() {
            return pubTime;
        }

        public int getType() {
            return type;
        }

        public void setAlarmPic1(String alarmPic1) {
            this.alarmPic1 = alarmPic1;
        }

        public void setAlarmPic2(String alarmPic2) {
            this.alarmPic2 = alarmPic2;
        }

        public void setAlarmTp1(String alarmTp1) {
            this.alarmTp1 = alarmTp1;
        }

        public void setAlarmTp2(String alarmTp2) {
            this.alarmTp2 = alarmTp2;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOriginUrl(String originUrl) {
            this.originUrl = originUrl;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One hourly entry; img is an int here, while RealtimeBean.WeatherBean.img is a String, so the
     * two image fields are not interchangeable. Temperature and wind values stay as unparsed text.
     */
    public static class HourlyForecastBean implements Serializable {

        private String hour;
        private int img;
        private String info;
        private String temperature;
        private String wind_direct;
        private String wind_speed;

        public String getHour() {
            return hour;
        }

        public int getImg() {
            return img;
        }

        public String getInfo() {
            return info;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWind_direct() {
            return wind_direct;
        }

        public String getWind_speed() {
            return wind_speed;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setWind_direct(String wind_direct) {
            this.wind_direct = wind_direct;
        }

        public void setWind_speed(String wind_speed) {
            this.wind_speed = wind_speed;
        }
    }

    /**
     * Pairs a date string with the per-topic lists held in InfoBean; either field may be null when
     * not set.
     */
    public static class LifeBean implements Serializable {
        private String date;
        private InfoBean info;

        public String getDate() {
            return date;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Ten fields, each holding a list of strings; any of them may be null when not set, and no
         * length or content is checked here.
         */
        public static class InfoBean implements Serializable {
            private List<String> chuanyi;
            private List<String> daisan;
            private List<String> diaoyu;
            private List<String> ganmao;
            private List<String> guomin;
            private List<String> kongtiao;
            private List<String> wuran;
            private List<String> xiche;
            private List<String> yundong;
            private List<String> ziwaixian;

            public List<String> getChuanyi() {
                return chuanyi;
            }

            public List<String> getDaisan() {
                return daisan;
            }

            public List<String> getDiaoyu() {
                return diaoyu;
            }

            public List<String> getGanmao() {
                return ganmao;
            }

            public List<String> getGuomin() {
                return guomin;
            }

            public List<String> getKongtiao() {
                return kongtiao;
            }

            public List<String> getWuran() {
                return wuran;
            }

            public List<String> getXiche() {
                return xiche;
            }

            public List<String> getYundong() {
                return yundong;
            }

            public List<String> getZiwaixian() {
                return ziwaixian;
            }

            public void setChuanyi(List<String> chuanyi) {
                this.chuanyi = chuanyi;
            }

            public void setDaisan(List<String> daisan) {
                this.daisan = daisan;
            }

            public void setDiaoyu(List<String> diaoyu) {
                this.diaoyu = diaoyu;
            }

            public void setGanmao(List<String> ganmao) {
                this.ganmao = ganmao;
            }

            public void setGuomin(List<String> guomin) {
                this.guomin = guomin;
            }

            public void setKongtiao(List<String> kongtiao) {
                this.kongtiao = kongtiao;
            }

            public void setWuran(List<String> wuran) {
                this.wuran = wuran;
            }

            public void setXiche(List<String> xiche) {
                this.xiche = xiche;
            }

            public void setYundong(List<String> yundong) {
                this.yundong = yundong;
            }

            public void setZiwaixian(List<String> ziwaixian) {
                this.ziwaixian = ziwaixian;
            }
        }
    }

    /**
     * Air-quality readings: most pollutant values are ints, co is a float, upDateTime is a long,
     * and advice, chief, color and quality are text. Primitive fields read 0 when never set, so 0
     * can't be told apart from a missing value.
     */
    public static class Pm25Bean implements Serializable {

        private String advice;
        private int aqi;
        private String chief;
        private float co;
        private String color;
        private int level;
        private int no2;
        private int o3;
        private int pm10;
        private int pm25;
        private String quality;
        private int so2;
        private long upDateTime;

        /**
         * Never returns null: both null and "" come back as "", so callers can show the text
         * without a null check; other fields of this bean have no such default.
         */
        public String getAdvice() {
            return TextUtils.isEmpty(advice) ? "" : advice;
        }

        public int getAqi() {
            return aqi;
        }

        public String getChief() {
            return chief;
        }

        /**
         * The zero test only changes the sign of zero: -0.0f compares equal to 0 and comes back as
         * +0.0f. Any other value, including NaN (which fails ==), is returned as stored.
         */
        public float getCo() {
            return co == 0 ? 0 : co;
        }

        public String getColor() {
            return color;
        }

        public int getLevel() {
            return level;
        }

        public int getNo2() {
            return no2;
        }

        public int getO3() {
            return o3;
        }

        public int getPm10() {
            return pm10;
        }

        public int getPm25() {
            return pm25;
        }

        public String getQuality() {
            return quality;
        }

        public int getSo2() {
            return so2;
        }

        public long getUpDateTime() {
            return upDateTime;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public void setChief(String chief) {
            this.chief = chief;
        }

        public void setCo(float co) {
            this.co = co;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNo2(int no2) {
            this.no2 = no2;
        }

        public void setO3(int o3) {
            this.o3 = o3;
        }

        public void setPm10(int pm10) {
            this.pm10 = pm10;
        }

        public void setPm25(int pm25) {
            this.pm25 = pm25;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setSo2(int so2) {
            this.so2 = so2;
        }

        public void setUpDateTime(long upDateTime) {
            this.upDateTime = upDateTime;
        }
    }

    /**
     * Current conditions; every value here is kept as a String, including pressure, mslp and
     * feelslike_c, with weather and wind in nested beans that may be null when not set.
     */
    public static class RealtimeBean implements Serializable {

        private String dataUptime;
        private String date;
        private String feelslike_c;
        private String mslp;
        private String pressure;
        private String time;
        private WeatherBean weather;
        private WindBean wind;

        public String getDataUptime() {
            return dataUptime;
        }

        public String getDate() {
            return date;
        }

        public String getFeelslike_c() {
            return feelslike_c;
        }

        public String getMslp() {
            return mslp;
        }

        public String getPressure() {
            return pressure;
        }

        public String getTime() {
            return time;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public WindBean getWind() {
            return wind;
        }

        public void setDataUptime(String dataUptime) {
            this.dataUptime = dataUptime;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFeelslike_c(String feelslike_c) {
            this.feelslike_c = feelslike_c;
        }

        public void setMslp(String mslp) {
            this.mslp = mslp;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWeather(WeatherBean weather) {
            this.weather = weather;
        }

        public void setWind(WindBean wind) {
            this.wind = wind;
        }

        /**
         * Humidity, img, info and temperature are all text; unlike HourlyForecastBean, img here is
         * a String.
         */
        public static class WeatherBean implements Serializable {

            private String humidity;
            private String img;
            private String info;
            private String temperature;

            public String getHumidity() {
                return humidity;
            }

            public String getImg() {
                return img;
            }

            public String getInfo() {
                return info;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }
        }

        /**
         * Direct, power and windspeed are held as unparsed strings with no unit conversion.
         */
        public static class WindBean implements Serializable {
            private String direct;
            private String power;
            private String windspeed;

            public String getDirect() {
                return direct;
            }

            public String getPower() {
                return power;
            }

            public String getWindspeed() {
                return windspeed;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public void setWindspeed(String windspeed) {
                this.windspeed = windspeed;
            }
        }
    }

    /**
     * One day's entry: aqi is stored as text and read through two getters, one returning a string
     * and one an int, plus a selection flag that no other field sets.
     */
    public static class WeatherBeanX implements Serializable {
        private String aqi;
        private String date;
        private InfoBeanX info;


        /**
         * Starts false for each new instance and changes only through setSelect; it is not
         * transient, so Java serialization carries it along with the data.
         */
        private boolean isSelect = false;

        public String getAqi() {
            // Null or empty aqi reads as "0", matching getAqiValue, so the text and number forms
            // agree for missing data.
            return TextUtils.isEmpty(aqi) ? "0" : aqi;
        }

        /**
         * Parses aqi as a base-10 int: "85" gives 85, and null or "" gives 0. Other text, such as
         * "85.5" or " 85", makes Integer.parseInt throw NumberFormatException, so callers need aqi
         * to be blank or a plain integer.
         */
        public int getAqiValue() {
            return TextUtils.isEmpty(aqi) ? 0 : Integer.parseInt(aqi);
        }

        public String getDate() {
            return date;
        }

        public InfoBeanX getInfo() {
            return info;
        }

        public boolean getSelect() {
            return isSelect;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setInfo(InfoBeanX info) {
            this.info = info;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Separate day and night string lists; either may be null when not set, and nothing here
         * checks that their lengths match.
         */
        public static class InfoBeanX implements Serializable {
            private List<String> day;
            private List<String> night;

            public List<String> getDay() {
                return day;
            }

            public List<String> getNight() {
                return night;
            }

            public void setDay(List<String> day) {
                this.day = day;
            }

            public void setNight(List<String> night) {
                this.night = night;
            }
        }
    }

    /**
     * Stands apart from the model: no field of WeatherModel refers to it. It wraps one list of
     * unspecified element type, which needs serializable elements when this bean is serialized.
     */
    public static class HistoryWeatherBean implements Serializable {

        private List<?> history;

        public List<?> getHistory() {
            return history;
        }

        public void setHistory(List<?> history) {
            this.history = history;
        }
    }
}
