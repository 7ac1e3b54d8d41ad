/*
 * Bean classes with getters and setters, in the shape the config JSON is mapped onto. A caller
 * reads getPropertySources, takes a PropertySource, then reads its Source for the API and push
 * hosts. Any level may be absent from the JSON, so name, source, api and push can all be null.
 */
package com.cynemex.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the remote config service (Spring Cloud Config shape):
 * {"propertySources":[{"name":"...","source":{"api":"<http host>","push":"<socket host>"}}]}.
 */
public class ApiEntity {

    private String name;
    private List<PropertySource> propertySources = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PropertySource> getPropertySources() {
        return propertySources;
    }

    public void setPropertySources(List<PropertySource> propertySources) {
        // A null list becomes an empty one, so getPropertySources returns a list even when the
        // JSON omits or nulls the field. An empty list still has to be checked before taking its
        // first entry.
        this.propertySources = propertySources == null ? new ArrayList<PropertySource>() : propertySources;
    }

    public static class PropertySource {
        private String name;
        private Source source;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Source getSource() {
            return source;
        }

        public void setSource(Source source) {
            this.source = source;
        }
    }

    public static class Source {
        private String api;
        private String push;

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }
    }
}
