package com.veltavex.parent.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a directions answer ("routes", each with "legs" of "steps" carrying an encoded
 * "polyline") into one list of points per route; each point is a map with "lat" and "lng" as
 * strings.
 */
public class PathJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        // getJSONArray throws on a missing key, so an answer without "routes" fails as a whole
        // rather than giving no routes.
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int j = 0; j < jLegs.length(); j++) {
                JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    // The points of every step of every leg join, in order, into one path per
                    // route.
                    for (double[] point : decodePolyline(polyline)) {
                        HashMap<String, String> hm = new HashMap<String, String>();
                        hm.put("lat", Double.toString(point[0]));
                        hm.put("lng", Double.toString(point[1]));
                        path.add(hm);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    /**
     * Decodes the encoded polyline format: each coordinate is the difference to the previous one
     * in 1e-5 degrees, zig-zag signed and written in 5-bit chunks offset by 63.
     */
    private List<double[]> decodePolyline(String encoded) {
        List<double[]> poly = new ArrayList<double[]>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // A string cut off in the middle of a value reads past its end and throws
        // StringIndexOutOfBoundsException.
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int c = 0; c < 2; c++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    // Each character minus 63 is a 6-bit group: the low 5 bits are data, and 0x20
                    // set means another group follows.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The low bit is the sign; e.g. 3 gives ~1 = -2, and 4 gives 2.
                delta[c] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // The deltas add up to absolute coordinates, so points must be decoded in order from
            // the start.
            lat += delta[0];
            lng += delta[1];
            // E.g. 3850000 becomes 38.5 degrees.
            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
