# Sourced by ./test and ./start: starts the replacement servers in the background (log: target/servers.log), waits
# until they listen, stops them when the caller exits, and sets $server to their base URL.
port=${ALBEREN_PORT:-8640}
server="http://127.0.0.1:$port"
mkdir -p target
[ stubs/servers/node_modules/.package-lock.json -nt stubs/servers/package-lock.json ] || npm ci --prefix stubs/servers --no-audit --no-fund > target/npm.log 2>&1
ALBEREN_PORT=$port node stubs/servers/index.js > target/servers.log 2>&1 &
servers_pid=$!
trap 'kill $servers_pid 2>/dev/null || true' EXIT
until grep -q "listening on $server" target/servers.log; do
  kill -0 $servers_pid 2>/dev/null || { cat target/servers.log; exit 1; }
  sleep 0.2
done
