/*
 * Holds the weather answer as Gson fills it. Each field name matches a JSON key, so renaming a
 * field silently leaves it unset. There are only getters, and a key the answer lacks stays null,
 * or 0 for the int aqi, so readers must handle missing parts. The nested classes mirror the JSON's
 * nesting.
 */
package com.a1a.onhp2.jn4.bean;

import java.util.List;

/**
 * The 360 weather answer (v4/{code}.json) as Gson reads it; only the fields the weather tab shows.
 * Each day's and night's info is a list: [0] icon, [1] condition, [2] temperature, [5] sunrise or
 * sunset.
 */
public class WeatherModel {
    /**
     * Null when the answer has no alert list.
     */
    private List<AlertBen> alert;
    private List<HourlyForecastBean> hourly_forecast;
    private Pm25Bean pm25;
    private RealtimeBean realtime;
    private List<WeatherBeanX> weather;

    public List<AlertBen> getAlert() {
        return alert;
    }

    public List<HourlyForecastBean> getHourly_forecast() {
        return hourly_forecast;
    }

    public Pm25Bean getPm25() {
        return pm25;
    }

    public RealtimeBean getRealtime() {
        return realtime;
    }

    public List<WeatherBeanX> getWeather() {
        return weather;
    }

    public static class AlertBen {
        private String alarmTp1;
        private String alarmTp2;

        public String getAlarmTp1() {
            return alarmTp1;
        }

        public String getAlarmTp2() {
            return alarmTp2;
        }
    }

    public static class HourlyForecastBean {
        private String hour;
        /**
         * Kept as the strings given; the hourly temperature and wind speed are not turned into
         * numbers here.
         */
        private String temperature;
        private String wind_speed;

        public String getHour() {
            return hour;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWind_speed() {
            return wind_speed;
        }
    }

    public static class Pm25Bean {
        /**
         * An absent aqi reads as 0, which cannot be told apart from a real 0.
         */
        private int aqi;

        public int getAqi() {
            return aqi;
        }
    }

    public static class RealtimeBean {
        private String feelslike_c;
        /**
         * The current conditions' weather and wind are nested objects; either may be null.
         */
        private WeatherBean weather;
        private WindBean wind;

        public String getFeelslike_c() {
            return feelslike_c;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public WindBean getWind() {
            return wind;
        }

        public static class WeatherBean {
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
        }

        public static class WindBean {
            private String direct;
            private String power;

            public String getDirect() {
                return direct;
            }

            public String getPower() {
                return power;
            }
        }
    }

    public static class WeatherBeanX {
        /**
         * Wraps the day and night lists of one forecast day.
         */
        private InfoBeanX info;

        public InfoBeanX getInfo() {
            return info;
        }

        public static class InfoBeanX {
            /**
             * Reading an index such as [5] needs at least six entries, which nothing here checks.
             */
            private List<String> day;
            private List<String> night;

            public List<String> getDay() {
                return day;
            }

            public List<String> getNight() {
                return night;
            }
        }
    }
}
