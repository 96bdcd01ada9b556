package query;

/**
 * The parameters of a query. Operations only carry it along.
 */
public class QueryParams {
}
