/*
 * Checks how RequestStatus maps an error string to a status: null gives 0 and "timeout" gives 2.
 * Case matters, since "Canceled" gives 1 but "canceled" gives 3.
 */
package events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RequestStatusTest {

    @Test
    public void errorCodesMapToStatus() {
        assertEquals(0, new RequestStatus("r1", null).status);
        assertEquals(1, new RequestStatus("r1", "Canceled").status);
        assertEquals(2, new RequestStatus("r1", "timeout").status);
        assertEquals(3, new RequestStatus("r1", "canceled").status);
    }
}
